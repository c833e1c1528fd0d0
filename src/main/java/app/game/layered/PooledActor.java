/*
 * Base widget that hands itself back to its BallProvider whenever remove() is called, before the
 * normal removal from its parent.
 */
package app.game.layered;

import app.ball.BallProvider;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public abstract class PooledActor extends com.badlogic.gdx.scenes.scene2d.ui.Widget implements Pool.Poolable {

    public final BallProvider pool;

    public PooledActor(BallProvider pool) {
        this.pool = pool;
    }

    @Override
    public final boolean remove() {
        // Release comes first and happens even when the actor has no parent.
        pool.release(this);
        return super.remove();
    }
}
