/*
 * A scene2d Button whose background is one region scaled by the resolution factor, with an
 * optional centered icon added as a child. ButtonInputListener reads normalColor and pressedColor
 * for its press feedback, and setSelected marks selection by disabling the button so that feedback
 * stops. Transforms stay off except while pressed.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import app.sound.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ButtonWidget extends Button {

    public final SoundPlayer skin;
    public final float scale;
    /**
     * These fields refer to the theme's shared Color objects; assigning a different Color changes
     * what the listener applies next.
     */
    public Color normalColor = AssetRegistry.SHADOW_TINT;
    public Color pressedColor = AssetRegistry.SHADOW_TINT;
    public Color selectedColor = AssetRegistry.SHADOW_TINT_SOFT;

    public ButtonWidget(SoundPlayer skin, Drawable region, float scale) {
        super(new ButtonStyle(region, null, null));
        this.skin = skin;
        this.scale = scale;

        // setup parameters
        setSize(region.getMinWidth() * scale, region.getMinHeight() * scale);
        setTransform(false);
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        setOrigin(centerX, centerY);

        addListener(new ButtonInputListener(this));

        setColor(normalColor);
    }

    public final void setIcon(Drawable region, Color iconColor) {
        // The icon uses the same scale, and being untouchable lets touches on it reach the button.
        Image image = BrickActorFactory.createCenteredImage(region, scale);
        image.setTouchable(Touchable.disabled);
        image.setColor(iconColor);
        add(image).size(image.getWidth(), image.getHeight());
    }

    public final void setSelected(boolean isSelected) {
        // A selected button is disabled, so ButtonInputListener skips its feedback and leaves
        // selectedColor in place.
        setDisabled(isSelected);
        if (!isSelected) {
            setColor(normalColor);
        } else setColor(selectedColor);
    }

    /** row, under the name the builder's buttons call (as MenuTable.r0). */
    public final Cell r0() {
        return row();
    }
}
