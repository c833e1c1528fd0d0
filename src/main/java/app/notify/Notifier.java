/*
 * Keeps a list of listeners and calls each one with the new gem count, in the order they were
 * added.
 */
package app.notify;

import com.badlogic.gdx.utils.Array;

/**
 * Tells the screens that show the gem count when it changes.
 */
public final class Notifier {

    /** Hears each change of the gem count. */
    public interface Listener {
        void onGemsChanged(int gems);
    }

    /** The listeners: an Array that also removes under the name the builder calls, t(). */
    public static final class Listeners extends Array<Listener> {
        /**
         * With identity true the listener is matched by ==, and otherwise by equals. Only the
         * first match is removed, and the result tells whether one was found.
         */
        public boolean t(Listener listener, boolean identity) {
            return removeValue(listener, identity);
        }
    }

    public final Listeners listeners = new Listeners();

    public void notifyGems(int gems) {
        for (Listener listener : listeners) listener.onGemsChanged(gems);
    }
}
