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

    public final Array<Listener> listeners = new Array<>();

    public void notifyGems(int gems) {
        for (Listener listener : listeners) listener.onGemsChanged(gems);
    }
}
