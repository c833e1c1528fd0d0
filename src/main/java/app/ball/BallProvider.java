package app.ball;

import app.assets.TextureId;
import app.core.Assets;
import app.game.layered.BallActor;

import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.RadiusUpgrade;

/**
 * Creates a BallActor from specs on each d call. specs is read then, so later changes to it affect
 * only newly made actors.
 */
public final class BallProvider extends L0.E_2 {
    public final BallView context;
    public final BallSpecs specs;

    public BallProvider(BallView context, BallSpecs specs) {
        super(200);
        this.context = context;
        this.specs = specs;
    }

    @Override
    public final Object d() {
        BallView view = context;
        BallActor ballContainer = new BallActor(view.scene);

        ballContainer.f = H0.i_2.disabled;

        BallSpecs specs2 = specs;
        RadiusUpgrade size = specs2.getRadiusUpgrade();

        Assets assets = view.assets;

        int level = size.getLevel();
        // Levels above THREE use the _L textures, THREE and below the _S ones. The same test picks
        // both base ball and skin, so their sizes always match.
        RadiusUpgrade threshold = RadiusUpgrade.THREE;

        TextureId chosen;
        if (level > threshold.getLevel()) {
            chosen = TextureId.BASE_BALL_L;
        } else {
            chosen = TextureId.BASE_BALL_S;
        }

        // The base ball comes from the skin of its atlas index. The skin overlay is looked up as a
        // region in the atlas named by assets.atlasName.
        K0.g_2 baseBall = assets.skin(chosen.atlasIndex).j(chosen.regionName);
        K0.g_2 shield = assets.drawable(TextureId.SHIELD, false);

        BallSkin skin = specs2.getBallSkin();
        TextureId skin2;
        // Every BallSkin constant needs a case in both switches; a missing one throws
        // IllegalStateException when a ball is made.
        if (specs2.getRadiusUpgrade().getLevel() > threshold.getLevel()) {

            switch (skin) {
                case WHITE: {
                    skin2 = TextureId.BALL_WHITE_L;
                    break;
                }
                case BASEBALL: {
                    skin2 = TextureId.BALL_BASEBALL_L;
                    break;
                }
                case FOOTBALL: {
                    skin2 = TextureId.BALL_FOOTBALL_L;
                    break;
                }
                case MOON: {
                    skin2 = TextureId.BALL_MOON_L;
                    break;
                }
                case PANDA: {
                    skin2 = TextureId.BALL_PANDA_L;
                    break;
                }
                case POOL: {
                    skin2 = TextureId.BALL_POOL_L;
                    break;
                }
                case HAPPY: {
                    skin2 = TextureId.BALL_HAPPY_L;
                    break;
                }
                case SNOWMAN: {
                    skin2 = TextureId.BALL_SNOWMAN_L;
                    break;
                }
                case SPIDER: {
                    skin2 = TextureId.BALL_SPIDER_L;
                    break;
                }
                case TIGER: {
                    skin2 = TextureId.BALL_TIGER_L;
                    break;
                }
                case RING: {
                    skin2 = TextureId.BALL_RING_L;
                    break;
                }
                case CAT: {
                    skin2 = TextureId.BALL_CAT_L;
                    break;
                }
                default: {
                    throw new IllegalStateException("Unhandled Ball skin " + skin);
                }
            }
        } else {
            switch (skin) {
                case WHITE: {
                    skin2 = TextureId.BALL_WHITE_S;
                    break;
                }
                case BASEBALL: {
                    skin2 = TextureId.BALL_BASEBALL_S;
                    break;
                }
                case FOOTBALL: {
                    skin2 = TextureId.BALL_FOOTBALL_S;
                    break;
                }
                case MOON: {
                    skin2 = TextureId.BALL_MOON_S;
                    break;
                }
                case PANDA: {
                    skin2 = TextureId.BALL_PANDA_S;
                    break;
                }
                case POOL: {
                    skin2 = TextureId.BALL_POOL_S;
                    break;
                }
                case HAPPY: {
                    skin2 = TextureId.BALL_HAPPY_S;
                    break;
                }
                case SNOWMAN: {
                    skin2 = TextureId.BALL_SNOWMAN_S;
                    break;
                }
                case SPIDER: {
                    skin2 = TextureId.BALL_SPIDER_S;
                    break;
                }
                case TIGER: {
                    skin2 = TextureId.BALL_TIGER_S;
                    break;
                }
                case RING: {
                    skin2 = TextureId.BALL_RING_S;
                    break;
                }
                case CAT: {
                    skin2 = TextureId.BALL_CAT_S;
                    break;
                }
                default: {
                    throw new IllegalStateException("Unhandled Ball skin " + skin);
                }
            }
        }

        String skinAtlas = assets.atlasName(skin2.atlasIndex);

        q0.l_2 skinRegion = ((q0.n_2) assets.manager.j(q0.n_2.class, skinAtlas)).b(skin2.regionName);

        ballContainer.background = baseBall;
        ballContainer.shield = shield;
        ballContainer.overlay = skinRegion;

        return ballContainer;
    }
}
