package app.game;

import app.core.GameContext;

/**
 * Base for screens. It keeps the GameContext that subclasses read their services from.
 */
public abstract class BaseScreen implements L0.k_2 {

    public final GameContext game;

    public BaseScreen(GameContext game) {
        this.game = game;
    }

    public abstract void b();

    public abstract void d();

    public abstract void i(float delta);

    /**
     * Receives the new width and height.
     */
    public abstract void j(int width, int height);

    public abstract void n();

    public abstract void pause();

}
