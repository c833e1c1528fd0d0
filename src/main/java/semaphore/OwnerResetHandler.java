/*
 * Completion callback that resets a SuspendMutex's owner to null through its atomic updater, then
 * unlocks the mutex with a null owner and returns Unit.
 */
package semaphore;

import kt.core.Unit;
import kt.functions.Function1;
import kt.internal.Lambda;

public final class OwnerResetHandler extends Lambda implements Function1 {
    public final SuspendMutex mutex;
    public final SuspendMutex.Callback callback;

    public OwnerResetHandler(SuspendMutex mutex, SuspendMutex.Callback callback) {
        super(1);
        this.mutex = mutex;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable)o;
        // The owner is cleared before unlocking, unlike CancelHandler, which unlocks without
        // touching the owner.
        SuspendMutex.ownerUpdater.set(mutex, null);
        mutex.unlock(null);
        return Unit.INSTANCE;
    }
}
