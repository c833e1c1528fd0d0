/*
 * Has a single call, cancel, which receives the CancellationException that gives the reason.
 */
package B1;

import java.util.concurrent.CancellationException;

/**
 * A running sign-in job that the launcher cancels when it is destroyed.
 */
public interface PendingTask {

    void cancel(CancellationException cause);
}
