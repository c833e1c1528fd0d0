package app.ball;

import app.assets.TextureId;
import app.game.layered.ShieldEffectActor;

public final class ShieldProvider extends L0.E_2 {
    public final BallView context;

    public ShieldProvider(BallView context) {
        super(100);
        this.context = context;
    }

    @Override
    public final Object d() {
        BallView view = context;
        // Each actor receives the view's shieldEffectPool field, not this provider itself.
        ShieldProvider pool = view.shieldEffectPool;

        TextureId effect = TextureId.SHIELD_EFFECT;

        K0.g_2 effectImg = view.assets.drawable(effect, false);

        H0.b_2 effectActor = new ShieldEffectActor(pool, effectImg);

        effectActor.f = H0.i_2.disabled;
        return effectActor;
    }
}
