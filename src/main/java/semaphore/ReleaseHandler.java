/*
 * Completion callback that releases its Waiter whatever Throwable or null it receives, then
 * returns Unit.
 */
package semaphore;

import kt.core.Unit;
import kt.functions.Function1;
import kt.internal.Lambda;

public final class ReleaseHandler extends Lambda implements Function1 {
    public final Waiter waiter;

    public ReleaseHandler(Waiter waiter) {
        super(1);
        this.waiter = waiter;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast but unused, so a non-Throwable argument throws ClassCastException.
        Throwable throwable = (Throwable)o;
        waiter.release();
        return Unit.INSTANCE;
    }
}
