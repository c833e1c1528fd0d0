/*
 * An image that goes back to its ShieldProvider when removed, and whose reset returns it to a
 * fresh state for reuse.
 */
package app.game.layered;

import app.ball.ShieldProvider;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;

public final class PooledButton extends Image implements Pool.Poolable  {

    public final ShieldProvider pool;

    public PooledButton(ShieldProvider pool, Drawable image) {
        super(image);
        this.pool = pool;
    }

    @Override
    public void reset() {
        // Undoes any scale, tint, position and running actions left over from a previous use.
        setScale(1);
        setColor(Color.WHITE);
        setPosition(0, 0);
        clearActions();
    }

    @Override
    public boolean remove() {
        pool.release(this);
        return super.remove();
    }
}
