/*
 * A Table holding one ButtonWidget and, after addLabel, a label on a row beneath it; the label's
 * font scale is the button's scale times the caller's factor.
 */
package app.game.layered;

import app.sound.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class LabelledButtonGroup extends Table {

    public final ButtonWidget button;
    public final float scale;
    public Label label;

    public LabelledButtonGroup(SoundPlayer skin, Drawable region, float scale) {
        this.scale = scale;
        button = new ButtonWidget(skin, region, scale);

        add(button).size(button.getWidth(), button.getHeight());
    }

    public final void setIconRegion(Drawable region, Color color) {
        button.setIcon(region, color);
    }

    public final void addLabel(String text, Label.LabelStyle style, float fontScale) {
        // Only the first call adds a label; later calls throw IllegalStateException.
        if (label == null) {
            row();
            label = new Label(text, style);
            label.setFontScale(scale * fontScale);
            add(label);
        } else
            throw new IllegalStateException("Only one label can be added. Use #setLabelText to change text");
    }

    public final void addButtonListener(ChangeListener listener) {
        // The listener goes on the inner button, which scene2d fires a ChangeEvent on when
        // clicked.
        button.addListener(listener);
    }
}
