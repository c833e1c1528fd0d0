/*
 * Shared constants for the semaphore segments: two sizes read once from system properties at class
 * load, and four distinct marker symbols for slot states.
 */
package semaphore;

import kt.props.SystemProps;
import kt.symbols.Symbol;

public final class SemaphoreConfig {

    public static final int MAX_SPIN_CYCLES = SystemProps.intProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

    public static final Symbol PERMIT = new Symbol("PERMIT", 1);
    public static final Symbol TAKEN = new Symbol("TAKEN", 1);
    public static final Symbol BROKEN = new Symbol("BROKEN", 1);
    /**
     * SemaphoreSegment stores CANCELLED into the slot of a cancelled waiter.
     */
    public static final Symbol CANCELLED = new Symbol("CANCELLED", 1);

    /**
     * Slot count per segment; SemaphoreSegment uses it both for its array length and for
     * getNumberOfSlots.
     */
    public static final int SEGMENT_SIZE = SystemProps.intProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
