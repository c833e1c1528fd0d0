/*
 * A BrickButton with two extra public flags, hovered2 and pressed, that callers can set; its
 * construction, drawing and touch handling are BrickButton's.
 */
package app.game.layered;

import app.sound.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class SelectableBrick extends BrickButton {

    public boolean hovered2;
    public boolean pressed;

    public SelectableBrick(SoundPlayer skin, Drawable region, float scale, Color color) {
        super(skin, region, scale, color);
    }
}
