package app.buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of {@link Item}s with a capacity of 128; {@link #getItems()} copies
 * it under the lock.
 */
public final class ItemQueue {

    public final ArrayList<Item> items = new ArrayList<>();
    public final int capacity;

    public ItemQueue() {
        this.capacity = 128;
    }

    /** A point-in-time snapshot of the items. */
    public synchronized List<Item> getItems() {
        // The copy is taken while holding this queue's lock, and callers get a view of it that
        // rejects writes.
        return Collections.unmodifiableList(new ArrayList<Item>(this.items));
    }
}
