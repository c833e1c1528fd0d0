/*
 * Runs on the UI thread with the screen manager and acts only on kind 1, which finishes the
 * manager's activity; any other kind does nothing.
 */
package B0;

import java.util.function.Consumer;

import w3.ScreenManager;

/**
 * Work the home screen posts to the UI thread (through app.android.UiTask), chosen by kind:
 * 1 leaves the app (the back key with nothing open).
 */
public final class d implements Consumer<ScreenManager> {

    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(ScreenManager screens) {
        if (kind == 1) {
            screens.activity.finish();
        }
    }
}
