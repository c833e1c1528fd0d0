/*
 * Pools the ball actors of one BallView: each new actor is a non-touchable BadgeActor with three
 * layers, a plain base ball, the shield drawable and a skin sprite, picked from the BallSpecs
 * radius and skin. BallView fills and obtains through a and e, and an actor returns itself through
 * release because it is built with this pool as its owner.
 */
package app.ball;

import textures.TextureAsset;
import app.core.Assets;
import app.game.layered.BadgeActor;
import app.game.layered.PooledActor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.RadiusUpgrade;

public final class BallProvider extends com.badlogic.gdx.utils.Pool<PooledActor> {
    /**
     * Supplies the Assets that every texture lookup in newObject goes through.
     */
    public final BallView context;
    /**
     * Read on each newObject call, not on obtain, so an actor reused from the pool keeps the
     * radius and skin the specs had when that actor was built.
     */
    public final BallSpecs specs;

    public BallProvider(BallView context, BallSpecs specs) {
        // With libGDX's one-argument constructor, 200 is only the initial capacity of the free
        // list; the pool's maximum stays unbounded, so free keeps every returned actor.
        super(200);
        this.context = context;
        this.specs = specs;
    }

    /** fill, under the name BallView calls. */
    public final void a(int size) {
        // fill builds size actors through newObject up front and puts them in the free list, so
        // later obtain calls reuse them instead of building new ones.
        fill(size);
    }

    /** obtain, under the name BallView calls. */
    public final PooledActor e() {
        return obtain();
    }

    /** free, under the name PooledActor calls. */
    public final void release(PooledActor actor) {
        free(actor);
    }

    @Override
    protected final BadgeActor newObject() {
        BallView view = context;
        // Passing this pool lets the actor hand itself back through release.
        BadgeActor ballContainer = new BadgeActor(this);

        ballContainer.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);

        BallSpecs specs2 = specs;
        RadiusUpgrade size = specs2.getRadiusUpgrade();

        Assets assets = view.assets;

        int level = size.getLevel();
        RadiusUpgrade threshold = RadiusUpgrade.THREE;

        TextureAsset chosen;
        // Only a level strictly greater than RadiusUpgrade.THREE's level gets the large textures;
        // a level equal to it still gets the small base ball and small skin, and both choices use
        // the same comparison so they always agree in size.
        if (level > threshold.getLevel()) {
            chosen = TextureAsset.BASE_BALL_L;
        } else {
            chosen = TextureAsset.BASE_BALL_S;
        }

        // The base ball is looked up as a drawable in the skin for the texture's layer, while the
        // skin overlay below is cut from that layer's atlas as a Sprite.
        Drawable baseBall = assets.skin(chosen.layer).getDrawable(chosen.path);
        Drawable shield = assets.getRegion(TextureAsset.SHIELD, false);

        BallSkin skin = specs2.getSkin();
        TextureAsset skin2;
        if (specs2.getRadiusUpgrade().getLevel() > threshold.getLevel()) {

            // Twelve skins map one to one onto large sprites; a skin missing from this switch
            // throws IllegalStateException, so a new BallSkin value needs a case in both branches.
            switch (skin) {
                case DEFAULT: {
                    skin2 = TextureAsset.BALL_WHITE_L;
                    break;
                }
                case BASEBALL: {
                    skin2 = TextureAsset.BALL_BASEBALL_L;
                    break;
                }
                case FOOTBALL: {
                    skin2 = TextureAsset.BALL_FOOTBALL_L;
                    break;
                }
                case MOON: {
                    skin2 = TextureAsset.BALL_MOON_L;
                    break;
                }
                case PANDA: {
                    skin2 = TextureAsset.BALL_PANDA_L;
                    break;
                }
                case POOL: {
                    skin2 = TextureAsset.BALL_POOL_L;
                    break;
                }
                case HAPPY: {
                    skin2 = TextureAsset.BALL_HAPPY_L;
                    break;
                }
                case SNOWMAN: {
                    skin2 = TextureAsset.BALL_SNOWMAN_L;
                    break;
                }
                case SPIDER: {
                    skin2 = TextureAsset.BALL_SPIDER_L;
                    break;
                }
                case TIGER: {
                    skin2 = TextureAsset.BALL_TIGER_L;
                    break;
                }
                case RING: {
                    skin2 = TextureAsset.BALL_RING_L;
                    break;
                }
                case FAT_CAT: {
                    skin2 = TextureAsset.BALL_CAT_L;
                    break;
                }
                default: {
                    throw new IllegalStateException("Unhandled Ball skin " + skin);
                }
            }
        } else {
            switch (skin) {
                case DEFAULT: {
                    skin2 = TextureAsset.BALL_WHITE_S;
                    break;
                }
                case BASEBALL: {
                    skin2 = TextureAsset.BALL_BASEBALL_S;
                    break;
                }
                case FOOTBALL: {
                    skin2 = TextureAsset.BALL_FOOTBALL_S;
                    break;
                }
                case MOON: {
                    skin2 = TextureAsset.BALL_MOON_S;
                    break;
                }
                case PANDA: {
                    skin2 = TextureAsset.BALL_PANDA_S;
                    break;
                }
                case POOL: {
                    skin2 = TextureAsset.BALL_POOL_S;
                    break;
                }
                case HAPPY: {
                    skin2 = TextureAsset.BALL_HAPPY_S;
                    break;
                }
                case SNOWMAN: {
                    skin2 = TextureAsset.BALL_SNOWMAN_S;
                    break;
                }
                case SPIDER: {
                    skin2 = TextureAsset.BALL_SPIDER_S;
                    break;
                }
                case TIGER: {
                    skin2 = TextureAsset.BALL_TIGER_S;
                    break;
                }
                case RING: {
                    skin2 = TextureAsset.BALL_RING_S;
                    break;
                }
                case FAT_CAT: {
                    skin2 = TextureAsset.BALL_CAT_S;
                    break;
                }
                default: {
                    throw new IllegalStateException("Unhandled Ball skin " + skin);
                }
            }
        }

        String skinAtlas = assets.atlasName(skin2.layer);

        // AssetManager.get fails if the atlas is not loaded yet, and createSprite makes a fresh
        // Sprite per actor, so each ball can be positioned or tinted on its own; an unknown region
        // name gives null.
        Sprite skinRegion = view.assets.manager.get(skinAtlas, TextureAtlas.class).createSprite(skin2.path);

        ballContainer.background = baseBall;
        ballContainer.flag = shield;
        ballContainer.overlay = skinRegion;

        return ballContainer;
    }
}
