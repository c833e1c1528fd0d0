/*
 * Two-argument function object with the same behaviour as SemaphoreSegmentCreator. Its invoke
 * turns a numeric id and a previous segment into a new SemaphoreSegment with a pointer count of 0.
 * A single shared instance is exposed for callers.
 */
package semaphore;

import kt.functions.Function2;
import kt.internal.FunctionReference;

public final class SemaphoreSegmentFactory extends FunctionReference implements Function2 {

    public static final SemaphoreSegmentFactory instance = new SemaphoreSegmentFactory(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Any Number is accepted and widened to long; for example, an Integer 7 gives the id 7L. A
        // non-Number argument throws ClassCastException.
        long id = ((Number)p1).longValue();
        SemaphoreSegment prev = (SemaphoreSegment)p2;
        int maxSpinCycles = SemaphoreConfig.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(id, prev, 0);
    }
}
