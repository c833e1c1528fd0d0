/*
 * Owns the single SpriteBatch the game draws with and builds each screen's stage around it, so all
 * stages share that batch. ServiceBundle disposes it.
 */
package core;

import app.layout.ScreenLayout;
import app.skin.ServiceBundle;
import app.stage.GameStage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Makes the screens' stages; they all draw with one batch.
 */
public final class RenderContext {

    /** The smallest world a stage shows at scale 1: seven bricks of 1080/7 across. */
    public static final float WORLD_WIDTH = 1080f;
    public static final float WORLD_HEIGHT = 1920f;

    public final ServiceBundle game;
    public final SpriteBatch batch;

    public RenderContext(ServiceBundle game) {
        this.game = game;
        this.batch = new SpriteBatch();
    }

    /** A stage whose world grows to fill the screen from at least WORLD_WIDTH/scale x WORLD_HEIGHT/scale. */
    public GameStage create(float scale) {
        // Example: scale 2 gives a minimum world of 540 x 960. On a screen of another shape, the
        // ExtendViewport extends one axis instead of adding bars.
        return new GameStage(new ExtendViewport(WORLD_WIDTH / scale, WORLD_HEIGHT / scale), batch, game.adBanner);
    }
}
