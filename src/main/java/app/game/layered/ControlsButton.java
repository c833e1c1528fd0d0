/*
 * A brick button whose picture shows the current control scheme. It keeps one drawable for each of
 * the three Controls values, and applyControls swaps the displayed drawable to match; it starts
 * out showing the touch drawable.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import app.sound.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.fennorio.onemorebrick2.model.serializable.Controls;

public final class ControlsButton extends BrickButton {

    public final Drawable touchTexture;
    public final Drawable slingshotTexture;
    public final Drawable invertedSlingshotTexture;

    public ControlsButton(SoundPlayer creator, Drawable touchTexture, Drawable slingshotTexture, Drawable invertedSlingshotTexture, float brickScale) {
        super(creator, touchTexture, brickScale, AssetRegistry.SHADOW_TINT);
        this.touchTexture = touchTexture;
        this.slingshotTexture = slingshotTexture;
        this.invertedSlingshotTexture = invertedSlingshotTexture;
    }

    /**
     * Any value other than TOUCH, SLINGSHOT or INVERTED_SLINGSHOT throws IllegalStateException
     * rather than leaving the old image; a null argument fails at the switch itself.
     */
    public final void applyControls(Controls controls) {
        switch (controls) {
            case TOUCH:
                setRegion(touchTexture);
                break;
            case INVERTED_SLINGSHOT:
                setRegion(invertedSlingshotTexture);
                break;
            case SLINGSHOT:
                setRegion(slingshotTexture);
                break;
            default:
                throw new IllegalStateException("Unhandled controls " + controls);
        }
    }

    /**
     * Shows the region: Image.setDrawable under the name applyControls calls.
     */
    public final void setRegion(Drawable region) {
        setDrawable(region);
    }
}
