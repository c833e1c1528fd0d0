package app.ball;

import app.game.layered.PooledButton;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool;
import textures.TextureAsset;

public final class ShieldProvider extends Pool<PooledButton> {
    public final BallView context;

    public ShieldProvider(BallView context) {
        super(100);
        this.context = context;
    }

    @Override
    public final PooledButton newObject() {
        BallView view = context;
        // Each actor receives the view's effectPool field, which the view has set to this provider.
        ShieldProvider pool = view.effectPool;

        TextureAsset effect = TextureAsset.SHIELD_EFFECT;

        Drawable effectImg = view.assets.getRegion(effect, false);

        PooledButton effectActor = new PooledButton(pool, effectImg);

        effectActor.setTouchable(Touchable.disabled);
        return effectActor;
    }

    public final void release(PooledButton button) {
        free(button);
    }

    /** fill, under the name BallView calls. */
    public final void a(int size) {
        fill(size);
    }
}
