package app.game.layered;

import utils.ChangeListener;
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

    /**
     * Any change event plays the click and unpauses the game. This handler only ever sets paused
     * to false.
     */
    @Override
    public final void onChange() {
        SoundEffect click = SoundEffect.CLICK;
        this.events.playSound(click);
        this.game.setPaused(false);
    }
}
