/*
 * One fixed-size block of semaphore slots, created from an id and the previous segment. Each slot
 * is an atomic reference. A cancelled waiter's slot is overwritten with the CANCELLED marker
 * before the base class is told that the slot was cleaned.
 */
package semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kt.context.CoroutineContext;
import kt.segments.Segment;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {


    /**
     * Indices run from 0 to SEGMENT_SIZE - 1, and onCancellation with any other index throws
     * IndexOutOfBoundsException.
     */
    public final AtomicReferenceArray slots;

    @Override
    public int getNumberOfSlots() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    @Override
    public void onCancellation(int index, CoroutineContext context) {
        slots.set(index, SemaphoreConfig.CANCELLED);
        onSlotCleaned();
    }

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        slots = new AtomicReferenceArray(SemaphoreConfig.SEGMENT_SIZE);
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + id +", hashCode=" + hashCode() + "]";
    }
}
