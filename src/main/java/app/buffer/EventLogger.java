package app.buffer;

import app.storage.ModelFactory;
import app.tasks.TaskExecutor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps two {@link Buffer}s for a session. A change marks the buffer and
 * schedules at most one {@link FlushTask} for it on the executor.
 */
public final class EventLogger {

    /** Buffer with a capacity of 1024. */
    public final Buffer smallBuffer;
    /** Buffer with a capacity of 8192. */
    public final Buffer largeBuffer;
    public final ItemQueue pending;
    public final AtomicMarkableReference<String> pendingTag;
    /**
     * Not final. FlushTask reads it when it writes, so a new value applies to every later flush.
     */
    public String sessionId;
    public final Encoder encoder;
    public final TaskExecutor executor;

    public EventLogger(String sessionId, ModelFactory modelFactory,
                       TaskExecutor executor) {
        this.smallBuffer = new Buffer(this, false);
        this.largeBuffer = new Buffer(this, true);
        this.pending = new ItemQueue();
        this.pendingTag = new AtomicMarkableReference<String>(null, false);
        this.sessionId = sessionId;
        this.encoder = new Encoder(modelFactory);
        this.executor = executor;
    }

    /**
     * Adds the tag to the large buffer only. A new flush is scheduled unless one is already
     * pending.
     */
    public final void append(String tag) {
        final Buffer buffer = largeBuffer;
        synchronized (buffer) {
            EntryStore block = buffer.data.getReference();
            // A false return means the tag was not stored; nothing is marked or scheduled.
            if (!block.add(tag)) {
                return;
            }
            // Keeps the same store and only sets the dirty mark that FlushTask tests and clears.
            buffer.data.set(buffer.data.getReference(), true);
        }
        final FlushTask flush = new FlushTask(buffer);
        final AtomicReference<Runnable> pendingTask = buffer.pendingTask;
        // If the slot is taken, the pending task has not cleared it yet, so it will still see this
        // mark. If the slot reads null again, a flush has just cleared it, so the loop retries.
        do {
            if (pendingTask.compareAndSet(null, flush)) {
                this.executor.worker.submit(flush);
                return;
            }
        } while (pendingTask.get() == null);
    }

    /**
     * A store with a dirty mark. Changes and {@link FlushTask} synchronize on
     * the buffer itself.
     */
    public static final class Buffer {

        public final EventLogger owner;
        public final AtomicMarkableReference<EntryStore> data;
        public final AtomicReference<Runnable> pendingTask;
        public final boolean large;

        public Buffer(EventLogger owner, boolean large) {
            this.pendingTask = new AtomicReference<Runnable>(null);
            this.owner = owner;
            this.large = large;
            // The large buffer's store gets 8192 and the small one's gets 1024.
            EntryStore block = new EntryStore(large ? 8192 : 1024);
            this.data = new AtomicMarkableReference<EntryStore>(
                    block, false);
        }
    }
}
