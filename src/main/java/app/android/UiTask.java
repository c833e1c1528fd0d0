/*
 * Binds a screen-manager callback, such as B0.d, to the screen manager so it can be posted as a
 * plain Runnable; run passes the stored screens to it.
 */
package app.android;

import java.util.function.Consumer;

import w3.ScreenManager;

/**
 * Work of the game that must run on Android's UI thread: post it with runOnUiThread.
 */
public final class UiTask implements Runnable {

    public final ScreenManager screens;
    public final Consumer<ScreenManager> callback;

    public UiTask(ScreenManager screens, Consumer<ScreenManager> callback) {
        this.screens = screens;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.accept(screens);
    }
}
