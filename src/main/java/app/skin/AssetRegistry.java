/*
 * Loads all assets synchronously through one AssetManager in the constructor, then derives the
 * fonts, skins, sound entries, trail textures and skeleton from them. Layers are numbered 1 to 4
 * and map both to atlas file names and to skins[layer - 1]. Drawables, sprites and label styles
 * are built anew on each call from the loaded atlases, while the textures behind them stay owned
 * by the manager until dispose(). Static switches map brick shapes and unlockables to
 * TextureAssets and throw for anything they do not list.
 */
package app.skin;

import app.core.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.Trail;
import events.ForwardingTrigger;
import events.SoundEffect;
import events.ThrottledTrigger;
import events.Trigger;
import java.util.EnumMap;
import java.util.Map;
import model.Stage;
import textures.TextureAsset;

/**
 * The game's assets: the four texture atlases (TextureAsset.layer), the fonts, the sounds of
 * SoundEffect, the explosion particle effect, the mascot's skeleton and the trail textures, with
 * the theme colours and the drawables and label styles built on them.
 */
public final class AssetRegistry implements Disposable, Assets {
    /** World units per pixel of the 1080-wide reference screen. */
    public static final float WORLD_PER_PIXEL = 0.0064814813f;

    /**
     * Color is mutable and these instances are shared by every user, so changing one in place
     * changes it everywhere it is used.
     */
    public static final Color SHADOW_TINT = new Color(0.94f, 0.94f, 0.94f, 1f);
    public static final Color SHADOW_TINT_SOFT = new Color(0.7f, 0.7f, 0.72f, 1f);
    public static final Color SHADOW_TINT_DARK = new Color(0.4f, 0.4f, 0.42f, 1f);
    public static final Color TINT_YELLOW = new Color(0.12f, 0.13f, 0.2f, 1f);
    public static final Color TINT_ORANGE = new Color(0.17f, 0.19f, 0.28f, 1f);
    public static final Color TINT_RED = new Color(1f, 0.55f, 0.1f, 1f);
    public static final Color TINT_PURPLE = new Color(0.63f, 0.4f, 1f, 1f);
    public static final Color TINT_TEAL = new Color(0.1f, 0.74f, 0.61f, 1f);
    public static final Color TINT_GRAY = new Color(0.55f, 0.55f, 0.55f, 1f);

    /**
     * Internal asset paths; FONT and SKELETON are also read directly with Gdx.files.internal
     * below, besides going through the manager.
     */
    private static final String FONT = "fonts/font.fnt";
    private static final String PARTICLE_EFFECT = "particles/explosion.p";
    private static final String SKELETON = "spine/mascot.json";
    private static final String SKELETON_ATLAS = "spine/mascot.atlas";

    /**
     * Owns every asset it loads, including the uiFont and explosionEffect it hands out, and frees
     * them all on dispose().
     */
    public final AssetManager manager = new AssetManager();
    /** Integer scale of the art: the placeholder art is drawn at a third of the reference size. */
    public final int resolution = 3;
    /**
     * Holds the same value as resolution, as a float, for getResolution().
     */
    private final Resolution resolutionScale = new Resolution(resolution);
    /**
     * Indexed by layer - 1 and filled only after loading finishes.
     */
    private final Skin[] skins = new Skin[4];
    public final TextureRegion overlayRegion;
    /** Font for the interface, at reference size, with colour markup. */
    public final BitmapFont uiFont;
    /** Font for numbers drawn in the world (bricks, ball count), scaled to world units. */
    public final BitmapFont worldFont;
    /**
     * Gets one entry for every SoundEffect in the constructor, so a lookup by any effect finds a
     * sound.
     */
    public final Map<SoundEffect, SoundEntry> styleMap = new EnumMap<>(SoundEffect.class);
    public final SkeletonData styleSet;
    public final ParticleEffect explosionEffect;
    public final Texture uiStyle;
    public final Texture trailStyle;
    public final Texture ballSkinStyle;
    public final Texture labelStyle;

    /**
     * Loads everything at once; call it on the GL thread.
     */
    public AssetRegistry() {
        // Queues textures/layer1.atlas through textures/layer4.atlas, the same names atlas() later
        // fetches.
        for (int layer = 1; layer <= 4; layer++) {
            manager.load(atlasName(layer), TextureAtlas.class);
        }
        manager.load(SKELETON_ATLAS, TextureAtlas.class);
        manager.load(FONT, BitmapFont.class);
        manager.load(PARTICLE_EFFECT, ParticleEffect.class);
        for (SoundEffect effect : SoundEffect.values()) {
            manager.load(soundName(effect), Sound.class);
        }
        // The fields below fetch these textures by file name, so these names and the later get
        // calls must agree.
        String[] trails = {"flat", "gun", "outline", "stellar"};
        for (String trail : trails) {
            manager.load("trails/" + trail + ".png", Texture.class);
        }
        // Blocks until every queued asset is ready; the get calls below need it, because
        // AssetManager.get throws for an asset that is not loaded.
        manager.finishLoading();

        for (int layer = 1; layer <= 4; layer++) {
            // Each skin is built on its layer's atlas, so its regions can be looked up by name.
            skins[layer - 1] = new Skin(atlas(layer));
        }
        // Looked up once and reused by getOverlay for every tint.
        overlayRegion = atlas(TextureAsset.OVERLAY.layer).findRegion(TextureAsset.OVERLAY.path);
        uiFont = manager.get(FONT, BitmapFont.class);
        // With markup on, colour tags in label text such as [RED] colour that part of the text.
        uiFont.getData().markupEnabled = true;
        // A scale of 3 brings the third-size art back to reference size for the interface.
        uiFont.getData().setScale(resolution);
        // Builds a second font from a fresh parse of the same .fnt file, sharing uiFont's page
        // regions. Its scale can then differ without changing uiFont's data or loading the texture
        // again.
        worldFont = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal(FONT), false), uiFont.getRegions(), false);
        // The scale is 0.0064814813 × 3 ≈ 0.0194 world units per font pixel, so a 40-pixel glyph
        // is about 0.78 units high.
        worldFont.getData().setScale(WORLD_PER_PIXEL * resolution);
        for (SoundEffect effect : SoundEffect.values()) {
            // Effects whose hasIndex is set get a throttled trigger; the others forward every fire
            // to play().
            styleMap.put(effect, new SoundEntry(manager.get(soundName(effect), Sound.class), effect.hasIndex));
        }
        explosionEffect = manager.get(PARTICLE_EFFECT, ParticleEffect.class);
        // The four trail textures are assigned by file name: flat, gun, outline and stellar, in
        // that order.
        uiStyle = manager.get("trails/flat.png", Texture.class);
        trailStyle = manager.get("trails/gun.png", Texture.class);
        ballSkinStyle = manager.get("trails/outline.png", Texture.class);
        labelStyle = manager.get("trails/stellar.png", Texture.class);
        // The skeleton's regions come from the mascot atlas loaded above, with the same world
        // scale as worldFont, so the skeleton is sized in world units.
        SkeletonJson json = new SkeletonJson(manager.get(SKELETON_ATLAS, TextureAtlas.class));
        json.setScale(WORLD_PER_PIXEL * resolution);
        styleSet = json.readSkeletonData(Gdx.files.internal(SKELETON));
    }

    @Override
    public String atlasName(int layer) {
        // For example, layer 2 gives textures/layer2.atlas; loading and fetching both go through
        // this name, so they always match.
        return "textures/layer" + layer + ".atlas";
    }

    private static String soundName(SoundEffect effect) {
        return "sounds/" + effect.soundName + ".wav";
    }

    private TextureAtlas atlas(int layer) {
        // Expects a layer from 1 to 4 whose atlas was loaded in the constructor.
        return manager.get(atlasName(layer), TextureAtlas.class);
    }

    @Override
    public Skin skin(int layer) {
        // Layer must be 1 to 4; 0 or 5 falls outside the four-element array and throws
        // ArrayIndexOutOfBoundsException.
        return skins[layer - 1];
    }

    public Resolution getResolution() {
        return resolutionScale;
    }

    /**
     * A nine-patch for the nine-patch assets, else the region, mirrored when flipX is set.
     */
    @Override
    public Drawable getRegion(TextureAsset asset, boolean flipX) {
        TextureAtlas atlas = atlas(asset.layer);
        if (asset.ninePatch) {
            // Nine-patch assets ignore flipX, and each call creates a new patch.
            return new NinePatchDrawable(atlas.createPatch(asset.path));
        }
        TextureRegion region = atlas.findRegion(asset.path);
        if (flipX) {
            // Copies the region before flipping, so the atlas's shared region that every other
            // caller gets stays unflipped.
            region = new TextureRegion(region);
            region.flip(true, false);
        }
        return new TextureRegionDrawable(region);
    }

    public Drawable getDrawable(TextureAsset asset, boolean flipX) {
        return getRegion(asset, flipX);
    }

    /**
     * The white overlay region tinted with the colour.
     */
    @Override
    public Drawable getOverlay(Color color) {
        // Each call returns a new tinted drawable, while the shared overlay region itself stays
        // white.
        return new TextureRegionDrawable(overlayRegion).tint(color);
    }

    @Override
    public Label.LabelStyle labelStyle(Color color) {
        // Each call returns a new style on uiFont at its interface scale of 3, so callers can
        // change the style without affecting others.
        return new Label.LabelStyle(uiFont, color);
    }

    /**
     * Same result as labelStyle(color), as is getRoundedSolidEntry.
     */
    public Label.LabelStyle getTile(Color color) {
        return labelStyle(color);
    }

    public Label.LabelStyle getRoundedSolidEntry(Color color) {
        return labelStyle(color);
    }

    /**
     * Returns the font scaled to world units, not the interface font.
     */
    public BitmapFont getSolidTexture() {
        return worldFont;
    }

    /**
     * The brick's white silhouette; mirrored shapes take their base shape, flipped by the actor.
     */
    public TextureRegion getBrickShape(BrickShape shape) {
        TextureAsset asset;
        // For example, L_TOP_RIGHT and L_BOT_LEFT both give SHAPE_DOUBLE_L_BL. A null shape makes
        // the switch throw NullPointerException.
        switch (shape) {
            case DOUBLE_HORIZONTAL: asset = TextureAsset.SHAPE_DOUBLE_H; break;
            case DOUBLE_VERTICAL: asset = TextureAsset.SHAPE_DOUBLE_V; break;
            case TRIPLE_HORIZONTAL: asset = TextureAsset.SHAPE_TRIPLE_H; break;
            case TRIPLE_VERTICAL: asset = TextureAsset.SHAPE_TRIPLE_V; break;
            case QUADRUPLE_HORIZONTAL: asset = TextureAsset.SHAPE_QUADRUPLE_H; break;
            case L_BOT_LEFT: case L_BOT_RIGHT: case L_TOP_LEFT: case L_TOP_RIGHT:
                asset = TextureAsset.SHAPE_DOUBLE_L_BL; break;
            case TRIPLE_HORIZONTAL_L_BOT_LEFT: case TRIPLE_HORIZONTAL_L_BOT_RIGHT:
            case TRIPLE_HORIZONTAL_L_TOP_LEFT: case TRIPLE_HORIZONTAL_L_TOP_RIGHT:
                asset = TextureAsset.SHAPE_TRIPLE_HORIZONTAL_L_BL; break;
            case TRIPLE_VERTICAL_L_BOT_LEFT: case TRIPLE_VERTICAL_L_TOP_LEFT:
            case TRIPLE_VERTICAL_L_BOT_RIGHT: case TRIPLE_VERTICAL_L_TOP_RIGHT:
                asset = TextureAsset.SHAPE_TRIPLE_VERTICAL_L_BL; break;
            case T_HORIZONTAL_UP: case T_HORIZONTAL_DOWN: asset = TextureAsset.SHAPE_T_HORIZONTAL; break;
            case T_VERTICAL_RIGHT: case T_VERTICAL_LEFT: asset = TextureAsset.SHAPE_T_VERTICAL; break;
            case S_HORIZONTAL_LEFT: case S_HORIZONTAL_RIGHT: asset = TextureAsset.SHAPE_S_HORIZONTAL; break;
            case S_VERTICAL_LEFT: case S_VERTICAL_RIGHT: asset = TextureAsset.SHAPE_S_VERTICAL; break;
            // Any shape not listed here throws, so a new BrickShape needs a case here and in
            // getBrickShadow.
            default: throw new IllegalArgumentException("Unhandled brick shape: " + shape);
        }
        // TextureAtlas.findRegion gives null for a missing name, and that null is returned as is.
        return atlas(asset.layer).findRegion(asset.path);
    }

    /**
     * A new shadow sprite for the brick, for the actor to place and size.
     */
    public Sprite getBrickShadow(BrickShape shape) {
        TextureAsset asset;
        // Unlike the shapes, some mirror pairs have different shadows: L_BOT_* use SHADOW_1211 and
        // L_TOP_* use SHADOW_1112, while each left/right pair shares one.
        switch (shape) {
            case DOUBLE_HORIZONTAL: asset = TextureAsset.SHADOW_12; break;
            case DOUBLE_VERTICAL: asset = TextureAsset.SHADOW_1111; break;
            case TRIPLE_HORIZONTAL: asset = TextureAsset.SHADOW_13; break;
            case TRIPLE_VERTICAL: asset = TextureAsset.SHADOW_111130; break;
            case QUADRUPLE_HORIZONTAL: asset = TextureAsset.SHADOW_14; break;
            case L_BOT_LEFT: case L_BOT_RIGHT: asset = TextureAsset.SHADOW_1211; break;
            case L_TOP_LEFT: case L_TOP_RIGHT: asset = TextureAsset.SHADOW_1112; break;
            case TRIPLE_HORIZONTAL_L_BOT_LEFT: case TRIPLE_HORIZONTAL_L_BOT_RIGHT:
                asset = TextureAsset.SHADOW_1320; break;
            case TRIPLE_HORIZONTAL_L_TOP_LEFT: case TRIPLE_HORIZONTAL_L_TOP_RIGHT:
                asset = TextureAsset.SHADOW_1130; break;
            case TRIPLE_VERTICAL_L_BOT_LEFT: case TRIPLE_VERTICAL_L_BOT_RIGHT:
                asset = TextureAsset.SHADOW_1220; break;
            case TRIPLE_VERTICAL_L_TOP_LEFT: case TRIPLE_VERTICAL_L_TOP_RIGHT:
                asset = TextureAsset.SHADOW_1230; break;
            case T_HORIZONTAL_UP: asset = TextureAsset.SHADOW_1131; break;
            case T_HORIZONTAL_DOWN: asset = TextureAsset.SHADOW_1120; break;
            case T_VERTICAL_RIGHT: case T_VERTICAL_LEFT: asset = TextureAsset.SHADOW_211121; break;
            // Several shapes share a shadow: T_HORIZONTAL_DOWN and S_HORIZONTAL_* both use
            // SHADOW_1120, and TRIPLE_VERTICAL_L_TOP_* and S_VERTICAL_* both use SHADOW_1230.
            case S_HORIZONTAL_LEFT: case S_HORIZONTAL_RIGHT: asset = TextureAsset.SHADOW_1120; break;
            case S_VERTICAL_LEFT: case S_VERTICAL_RIGHT: asset = TextureAsset.SHADOW_1230; break;
            default: throw new IllegalArgumentException("Unhandled brick shape: " + shape);
        }
        // A new Sprite per call lets each brick set its own position and size without touching the
        // others.
        return new Sprite(atlas(asset.layer).findRegion(asset.path));
    }

    /**
     * The picture of a ball skin, skill or trail, as the ball builder shows it.
     */
    public static TextureAsset resolveUnlockableKey(Stage item) {
        // A constant missing from its switch falls out of its branch to the throw at the end. So
        // does null, since instanceof is false for null.
        if (item instanceof BallSkin) {
            switch ((BallSkin) item) {
                case DEFAULT: return TextureAsset.BALL_SHAPE_WHITE;
                case TIGER: return TextureAsset.BALL_SHAPE_TIGER;
                case RING: return TextureAsset.BALL_SHAPE_RING;
                case FOOTBALL: return TextureAsset.BALL_SHAPE_FOOTBALL;
                case BASEBALL: return TextureAsset.BALL_SHAPE_BASEBALL;
                case POOL: return TextureAsset.BALL_SHAPE_POOL;
                case MOON: return TextureAsset.BALL_SHAPE_MOON;
                case SPIDER: return TextureAsset.BALL_SHAPE_SPIDER;
                case PANDA: return TextureAsset.BALL_SHAPE_PANDA;
                case HAPPY: return TextureAsset.BALL_SHAPE_HAPPY;
                case SNOWMAN: return TextureAsset.BALL_SHAPE_SNOWMAN;
                case FAT_CAT: return TextureAsset.BALL_SHAPE_CAT;
            }
        } else if (item instanceof BallSkill) {
            switch ((BallSkill) item) {
                case NONE: return TextureAsset.BALL_SKILL_NONE;
                case UNSTABLE_SHOT: return TextureAsset.BALL_SKILL_UNSTABLE_SHOT;
                case LUCKY_CHARM: return TextureAsset.BALL_SKILL_LUCKY_CHARM;
                case DOUBLE_BOUNCE: return TextureAsset.BALL_SKILL_DOUBLE_BOUNCE;
                case ULTRA_SHIELD: return TextureAsset.BALL_SKILL_SHIELD;
                case TRIPLE_SPLIT: return TextureAsset.BALL_SKILL_TRIPLE_SPLIT;
                case FIFTY_FIFTY: return TextureAsset.BALL_SKILL_FIFTY_FIFTY;
                case SKULL_CRUSHER: return TextureAsset.BALL_SKILL_SKULL_CRUSHER;
            }
        } else if (item instanceof Trail) {
            switch ((Trail) item) {
                case NONE: return TextureAsset.TRAIL_NONE;
                case LIGHT: return TextureAsset.TRAIL_SIMPLE;
                case LINE: return TextureAsset.TRAIL_LINE;
                case CYM: return TextureAsset.TRAIL_CYM;
                case MINI: return TextureAsset.TRAIL_MINI;
                case DROPLET: return TextureAsset.TRAIL_DROPLET;
                case RAINBOW: return TextureAsset.TRAIL_RAINBOW;
            }
        }
        throw new IllegalArgumentException("Unhandled unlockable: " + item);
    }

    @Override
    public void dispose() {
        // worldFont was built outside the manager, so it is disposed on its own; manager.dispose
        // then unloads everything the manager loaded.
        worldFont.dispose();
        manager.dispose();
    }

    /**
     * The scale that brings the art to the reference screen size.
     */
    public static final class Resolution {
        /**
         * Holds the integer resolution of 3 as a float.
         */
        public final float scale;

        public Resolution(float scale) {
            this.scale = scale;
        }

        public float getScale() {
            return scale;
        }
    }

    /**
     * One effect's sound: play() plays it at once, fire() through its trigger, which drops
     * repeats within a few milliseconds for the effects that can come many at a time.
     */
    public static final class SoundEntry implements Trigger {
        public final Sound sound;
        public final Trigger trigger;

        public SoundEntry(Sound sound, boolean throttled) {
            this.sound = sound;
            // hasIndex chooses a ThrottledTrigger; otherwise a ForwardingTrigger calls play() on
            // every fire.
            this.trigger = throttled ? new ThrottledTrigger(this::play) : new ForwardingTrigger(this::play);
        }

        public void play() {
            // Each call starts a new playback of the sound.
            sound.play();
        }

        @Override
        public void fire() {
            trigger.fire();
        }
    }
}
