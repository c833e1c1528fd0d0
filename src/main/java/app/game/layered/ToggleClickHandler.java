/*
 * Change listener that plays a click and unpauses the given game screen each time its actor fires
 * a change event, such as a button click.
 */
package app.game.layered;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import events.SoundEffect;
import events.SoundEffectHandler;
import app.game.GameScreen;

public final class ToggleClickHandler extends ChangeListener {

    public final SoundEffectHandler events;
    public final GameScreen game;

    public ToggleClickHandler(SoundEffectHandler events, GameScreen gm) {
        this.events = events;
        this.game = gm;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SoundEffect click = SoundEffect.CLICK;
        this.events.playSound(click);
        this.game.setPaused(false);
    }
}
