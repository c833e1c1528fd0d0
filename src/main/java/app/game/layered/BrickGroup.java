/*
 * Wraps one BrickButton, tinted SHADOW_TINT, in a Table cell sized to the button's scaled size, so
 * callers can add rows beneath it.
 */
package app.game.layered;

import app.skin.AssetRegistry;
import app.sound.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class BrickGroup extends Table {

    public final BrickButton brickButton;

    public BrickGroup(SoundPlayer skin, Drawable region, float scale) {
        brickButton = new BrickButton(skin, region, scale, AssetRegistry.SHADOW_TINT);
        add(brickButton).size(brickButton.getWidth(), brickButton.getHeight());
    }
}
