/*
 * Holds the slider together with the GameActions whose touchArea it centres, and switches the
 * slider's visibility and touchability in one call.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Shows the touch slider under the board while the player may aim with it, and hides it while the
 * finger aims and while the balls fly.
 */
public final class ControlsHelper {
    public final GameActions game;
    public final Actor slider;

    public ControlsHelper(GameActions game, Actor slider) {
        this.game = game;
        this.slider = slider;
    }

    /**
     * shown shows the slider (and lets it take touches) or hides it; animate fades it in or out;
     * centre puts its knob back to straight up.
     */
    public void update(boolean shown, boolean animate, boolean centre) {
        // Clearing pending actions first keeps an earlier fade that is still under way, such as a
        // fade-out finishing after a show, from undoing this call.
        slider.clearActions();
        slider.setTouchable(shown ? Touchable.enabled : Touchable.disabled);
        if (centre) {
            // The slider runs from 7 to 173, so 90 is its midpoint and points straight up.
            game.touchArea.setValue(90f);
        }
        if (animate) {
            slider.addAction(shown ? Actions.fadeIn(0.2f) : Actions.fadeOut(0.2f));
        } else {
            // Without animation the alpha is set at once, leaving no fade behind to clear later.
            slider.getColor().a = shown ? 1f : 0f;
        }
    }
}
