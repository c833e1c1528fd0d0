/*
 * Owns one InputMultiplexer installed as the app's input processor and swaps its contents when the
 * screen changes.
 */
package screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Routes the touches and keys to the current screen's stage, and to any input the screen adds.
 */
public final class ScreenHost {

    public final InputMultiplexer input = new InputMultiplexer();

    public ScreenHost() {
        // Installed once; after this, screens change only what the multiplexer holds.
        Gdx.input.setInputProcessor(input);
        // Catching BACK stops the system from handling the key, so the stage receives it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    /** The stage gets all input from now on, in place of the previous screen's. */
    public void setStage(Stage stage) {
        // Clearing first drops the old stage and any added processors, leaving the new stage
        // alone.
        input.clear();
        input.addProcessor(stage);
    }
}
