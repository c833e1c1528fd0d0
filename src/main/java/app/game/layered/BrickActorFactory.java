/*
 * Builds the menu widgets from the theme's regions and label styles: each factory method looks up
 * a region or style, reads the theme's resolution scale, and constructs a widget sized by that
 * scale, handing buttons the shared SoundPlayer for click sounds. The static block registers two
 * named colors for font markup once, when the class loads. Label helpers all go through
 * newLabelWithStyle, so the font scale is the resolution scale times the caller's factor.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import app.sound.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import lombok.RequiredArgsConstructor;
import textures.TextureAsset;

@RequiredArgsConstructor
public final class BrickActorFactory {

    public final AssetRegistry theme;
    public final SoundPlayer skin;

    // named colors
    static {
        // Registers names that BitmapFont color markup tags can refer to, each mapped to the theme
        // color shown.
        Colors.put("color.orange", AssetRegistry.TINT_RED);
        Colors.put("color.whiteish", AssetRegistry.SHADOW_TINT);
    }

    /**
     * The image starts at the region's own size and is multiplied by scale, with its origin
     * centered so scale and rotate actions pivot on the middle; a 100 by 40 region at scale 0.5
     * becomes 50 by 20 with origin (25, 10).
     */
    public static Image createCenteredImage(Drawable region, float scale) {
        Image image = new Image(region);
        float w = image.getWidth() * scale;
        float h = image.getHeight() * scale;
        image.setSize(w, h);
        float centerX = w / 2;
        float centerY = h / 2;
        image.setOrigin(centerX, centerY);
        return image;
    }

    public final SelectableBrick newSelectableBrick(TextureAsset asset) {
        Drawable region = theme.getRegion(asset, false);
        float scale = theme.getResolution().getScale();
        // Selectable bricks always take SHADOW_TINT as their tint.
        return new SelectableBrick(skin, region, scale, AssetRegistry.SHADOW_TINT);
    }

    public final BrickButton newBrickButton(TextureAsset asset, Color color) {
        Drawable region = theme.getRegion(asset, false);
        float scale = theme.getResolution().getScale();
        return new BrickButton(skin, region, scale, color);
    }

    public final BrickGroup newCheckpointButton(TextureAsset asset, int level) {
        // A positive level gives "Checkpoint Level n"; zero or negative gives "No Checkpoint".
        String labelText = level > 0
                ? "Checkpoint Level " + level
                : "No Checkpoint";
        Table labelTable = new Table();
        Label titleLabel = newColoredLabel("Play", AssetRegistry.SHADOW_TINT, 0.9f);
        Label descLabel = newScaledTextLabel(labelText, AssetRegistry.TINT_RED, 1.0f);
        labelTable.add(titleLabel);
        labelTable.row();
        // The negative top padding pulls the description up toward the "Play" title.
        labelTable.add(descLabel).padTop(-10f);

        Drawable region = theme.getRegion(asset, false);
        float scale = theme.getResolution().getScale();
        BrickGroup group = new BrickGroup(skin, region, scale);
        // The new row puts the label table below the brick button that BrickGroup adds first.
        group.row();
        group.add(labelTable);
        return group;
    }

    public final ButtonWidget newButton(TextureAsset asset) {
        Drawable region = theme.getRegion(asset, false);
        float scale = theme.getResolution().getScale();
        return new ButtonWidget(skin, region, scale);
    }

    public final LabelledButtonGroup newCircularButton() {
        Drawable region = theme.getRegion(TextureAsset.CIRCULAR_BUTTON_180, false);
        float scale = theme.getResolution().getScale();
        return new LabelledButtonGroup(skin, region, scale);
    }

    public final Label newColoredLabel(String text, Color color, float fontScale) {
        Label.LabelStyle style = theme.getTile(color);
        return newLabelWithStyle(text, style, fontScale);
    }

    public final Label newLabelWithStyle(String text, Label.LabelStyle style, float fontScale) {
        Label label = new Label(text, style);
        float scale = theme.getResolution().getScale();
        // Multiplying by the resolution scale keeps text in proportion to the scaled images.
        label.setFontScale(scale * fontScale);
        return label;
    }

    public final Image newImage(TextureAsset asset) {
        Drawable region = theme.getRegion(asset, false);
        float scale = theme.getResolution().getScale();
        return createCenteredImage(region, scale);
    }

    public final Image newScaledImage(TextureAsset asset, float scalar) {
        Drawable region = theme.getRegion(asset, false);
        // The caller's scalar applies on top of the resolution scale; 2 with scale 0.5 gives an
        // image at the region's own size.
        float scale = theme.getResolution().getScale() * scalar;
        return createCenteredImage(region, scale);
    }

    public final Label newTextLabel(String text, Color paletteRef) {
        Label.LabelStyle style = theme.getRoundedSolidEntry(paletteRef);
        return newLabelWithStyle(text, style, 1f);
    }

    public final Label newScaledTextLabel(String text, Color paletteRef, float scale) {
        Label.LabelStyle style = theme.getRoundedSolidEntry(paletteRef);
        return newLabelWithStyle(text, style, scale);
    }

    /**
     * A ButtonWidget carrying a label field for the caller to fill; as a non-static inner class,
     * each instance belongs to a factory instance.
     */
    public final class LabelledButton extends ButtonWidget {

        public Label label;

        public LabelledButton(SoundPlayer skin, Drawable region, float scale) {
            super(skin, region, scale);
        }
    }
}
