/*
 * Lifecycle hooks added to the game-event listener.
 */
package r3;

import app.services.GameEventListener;

/**
 * A plugin of the launcher: hears the activity's create and stop and the game's events.
 */
public interface GameListener extends GameEventListener {

    void onCreate();

    void onStop();
}
