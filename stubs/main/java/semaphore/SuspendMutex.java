// Stand-in for the Kotlin coroutines' mutex: made locked or unlocked.
package semaphore;

public final class SuspendMutex {
    public final boolean locked;

    public SuspendMutex(boolean locked) {
        this.locked = locked;
    }
}
