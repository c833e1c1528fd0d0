/*
 * Pairs an event's data with the frame it fires at; the data must be non-null, and toString
 * returns its name.
 */
package skeleton;

public final class EventKeyframe {

    public final float frame;
    public final EventData data;

    public EventKeyframe(float frame, EventData data) {
        if (data == null) throw new IllegalArgumentException("data cannot be null.");
        this.frame = frame;
        this.data = data;
    }

    @Override
    public final String toString() {
        return data.name;
    }
}
