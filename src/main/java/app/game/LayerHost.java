/*
 * Declares the two things a dialog needs from its host: the viewport it is sized against and the
 * call that adds it.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Where dialogs are shown: a stage with its viewport. app.layout.ScreenLayout is the implementation.
 */
public interface LayerHost {

    Viewport getViewport();

    void addDialog(Actor dialog);
}
