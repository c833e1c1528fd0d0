/*
 * Label subclass that copies a template label and forwards two short-named calls to the standard
 * Label setters.
 */
package app.game.layered;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The menus' labels (settings rows, the builder's cost): a Label whose text and colour are also set under the names the menu code calls, U() and C().
 */
public final class MenuLabel extends Label {

    /** A label with the text, style and font scale of the given one. */
    public MenuLabel(Label label) {
        // Only the text, the style and the font scale come from the source label. Its actor
        // colour, position and size are not copied, so a colour has to be set afterwards with C().
        super(label.getText(), label.getStyle());
        setFontScale(label.getFontScaleX(), label.getFontScaleY());
    }

    public final void U(CharSequence text) {
        setText(text);
    }

    public final void C(Color color) {
        setColor(color);
    }
}
