package model;

/** An action queued on a brick until it can run. */
public interface PendingAction {
}
