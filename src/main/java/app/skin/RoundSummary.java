/*
 * Shows a gem icon with "+N" for SHOW_TIME seconds and credits N more gems to the saved profile
 * when N is above 0. N is read from the GemCounter built on the label. After the delay, hide()
 * removes the table, sets the screen running and shows the controls again.
 */
package app.skin;

import app.game.GameScreen;
import app.game.GameSession;
import app.game.GemCounter;
import textures.TextureAsset;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The bonus of a cleared board: the gems picked up in the round are given once more. It holds the
 * play while it shows, then hands it back with the controls.
 */
public final class RoundSummary extends Table {
    /** Seconds the bonus shows, as long as the clear banner. */
    public static final float SHOW_TIME = 2.3f;

    public final GameScreen screen;
    public final Label label;
    public final GemCounter gemLabel;

    public RoundSummary(GameScreen screen) {
        this.screen = screen;
        Image gem = screen.uiFactory.newImage(TextureAsset.GEM_LARGE);
        label = screen.uiFactory.newColoredLabel("", AssetRegistry.SHADOW_TINT, 1f);
        gemLabel = new GemCounter(label);
        // The icon keeps its own size, with a 10-unit gap before the number.
        add(gem).size(gem.getWidth(), gem.getHeight()).padRight(10f);
        add(label);
    }

    /** Gives the bonus and shows it. */
    public void show() {
        GameSession session = screen.session;
        int bonus = gemLabel.getCount();
        label.setText("+" + bonus);
        if (bonus > 0) {
            // For example, 200 gems held and a bonus of 15 saves 215 and shows it on the gem
            // counter and to the listeners. A bonus of 0 still shows "+0" but changes nothing.
            int gems = session.profile.data.getGems() + bonus;
            session.profile.setGems(gems);
            session.profile.save();
            session.actions.gemCounter.setValue(gems);
            session.game.notifier.notifyGems(gems);
        }
        pack();
        Viewport viewport = screen.stage.getViewport();
        // pack() runs first, so the width and height used here are the packed size. The table is
        // centred horizontally with its vertical centre at world height / 2.3; for example, 6.09
        // in a world 14 units high.
        setPosition(viewport.getWorldWidth() / 2f - getWidth() / 2f, viewport.getWorldHeight() / 2.3f - getHeight() / 2f);
        // Clearing first means a second show restarts the timer instead of leaving an earlier hide
        // pending.
        clearActions();
        addAction(Actions.sequence(Actions.delay(SHOW_TIME), Actions.run(this::hide)));
        screen.stage.addActor(this);
    }

    /** Takes the bonus away and lets the play go on. */
    public void hide() {
        remove();
        screen.running = true;
        screen.controls.setVisible(true);
    }
}
