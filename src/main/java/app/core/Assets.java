/*
 * Declares what the screens need from the asset layer: theme colours as shared constants, atlas
 * names and skins per layer, drawables from texture assets, tinted overlays and label styles in a
 * given colour.
 */
package app.core;

import app.skin.AssetRegistry;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import textures.TextureAsset;

/**
 * The game's assets as the screens see them: the theme colours and the drawables and label styles
 * built on them. app.skin.AssetRegistry is the implementation.
 */
public interface Assets {

    /**
     * These are copies of the registry's tints, so code that changes these Color objects leaves
     * AssetRegistry's own values alone.
     */
    Color BACKGROUND_COLOR = new Color(AssetRegistry.TINT_YELLOW);
    Color FOREGROUND_COLOR = new Color(AssetRegistry.SHADOW_TINT);
    Color PANEL_COLOR = new Color(0.2f, 0.23f, 0.34f, 1f);
    Color ACCENT_COLOR = new Color(1f, 0.76f, 0.2f, 1f);
    Color OVERLAY_COLOR = new Color(0f, 0f, 0f, 0.25f);
    Color HINT_COLOR = new Color(0.63f, 0.63f, 0.66f, 1f);

    String atlasName(int layer);

    Skin skin(int layer);

    Drawable getRegion(TextureAsset asset, boolean flipX);

    Drawable getOverlay(Color color);

    Label.LabelStyle labelStyle(Color color);
}
