package app.buffer;

import java.util.Map;

/**
 * Clears the buffer's scheduled task and, if the buffer is marked, takes its
 * map, clears the mark and hands the map to the owner's encoder.
 */
public final class FlushTask implements Runnable {

    public final EventLogger.Buffer buffer;

    public FlushTask(EventLogger.Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        final EventLogger.Buffer buffer = this.buffer;
        // Cleared before the mark is read, so a change marked after this point schedules a new
        // task instead of being dropped.
        buffer.pendingTask.set(null);
        Map<String, String> events = null;
        synchronized (buffer) {
            if (buffer.data.isMarked()) {
                events = buffer.data.getReference().toMap();
                buffer.data.set(buffer.data.getReference(), false);
            }
        }
        if (events != null) {
            final EventLogger owner = buffer.owner;
            // Written outside the lock, so appends to the buffer are not held up by encoding.
            owner.encoder.write(owner.sessionId, events, buffer.large);
        }
    }
}
