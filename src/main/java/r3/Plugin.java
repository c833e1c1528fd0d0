/*
 * Composite listener that passes each call to every plugin in array order. It keeps the given
 * array, not a copy, and loops over it on each call. An empty array makes every call do nothing,
 * and a plugin that throws stops the plugins after it.
 */
package r3;

import app.services.GameEventListener;
import util.CallbackMap;

/**
 * The launcher's plugin list: forwards the lifecycle and every game event to each plugin in order.
 */
public final class Plugin implements GameListener {

    public final GameListener[] plugins;

    public Plugin(GameListener[] plugins) {
        this.plugins = plugins;
    }

    @Override
    public void onCreate() {
        for (GameListener plugin : plugins) plugin.onCreate();
    }

    @Override
    public void onStop() {
        for (GameListener plugin : plugins) plugin.onStop();
    }

    @Override
    public void onEvent(GameEventListener.GameEvent sitEvent) {
        for (GameListener plugin : plugins) plugin.onEvent(sitEvent);
    }

    @Override
    public void onEventWithCallback(GameEventListener.GameEvent sitEvent,
            CallbackMap<GameEventListener.StatKey, String> callbacks) {
        // The same callback map goes to every plugin, so a change one plugin makes is seen by
        // those after it.
        for (GameListener plugin : plugins) plugin.onEventWithCallback(sitEvent, callbacks);
    }

    @Override
    public void onComplete() {
        for (GameListener plugin : plugins) plugin.onComplete();
    }
}
