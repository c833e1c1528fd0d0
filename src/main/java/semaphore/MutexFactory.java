/*
 * Supplies new SuspendMutex instances, each built with false, plus a shared NO_OWNER marker
 * symbol.
 */
package semaphore;

import kt.symbols.Symbol;

public final class MutexFactory {

    public static final Symbol noOwner = new Symbol("NO_OWNER", 1);

    /**
     * Creates a new mutex.
     */
    public static SuspendMutex create() {
        return new SuspendMutex(false);
    }
}
