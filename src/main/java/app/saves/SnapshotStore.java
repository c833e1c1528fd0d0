package app.saves;

/**
 * The saved-games store of the controller; the Play Games client keeps the snapshots themselves.
 */
public final class SnapshotStore {
}
