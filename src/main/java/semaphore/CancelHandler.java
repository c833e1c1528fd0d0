/*
 * Completion callback for a SuspendMutex. When invoked with a Throwable or null, it unlocks the
 * mutex with a null owner and returns Unit.
 */
package semaphore;

import kt.core.Unit;
import kt.functions.Function1;
import kt.internal.Lambda;

public final class CancelHandler extends Lambda implements Function1 {
    public final SuspendMutex mutex;
    public final SuspendMutex.Callback callback;

    public CancelHandler(SuspendMutex mutex, SuspendMutex.Callback callback) {
        super(1);
        this.mutex = mutex;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is only cast, so a non-Throwable argument throws ClassCastException.
        Throwable throwable = (Throwable)o;
        mutex.unlock(null);
        return Unit.INSTANCE;
    }
}
