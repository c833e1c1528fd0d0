/*
 * A label that shows "x" followed by a number, reusing one StringBuilder and the shared cache of
 * number strings, and centering itself horizontally on labelOffset after each change.
 */
package app.game.layered;

import app.services.ScoreUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.IntMap;

public final class NumberLabel extends Label {

    public float labelOffset;

    // format x#
    public final StringBuilder builder = new StringBuilder("x");

    public NumberLabel(Label.LabelStyle style) {
        super("x", style);
        setTouchable(Touchable.disabled);
    }

    public final void setNumber(int number) {
        StringBuilder builder = this.builder;
        // Cutting back to length 1 keeps only the 'x' prefix; setNumber(12) then yields "x12".
        builder.setLength(1); // leave the 'x' at index[0]
        IntMap<String> cache = ScoreUtils.NUMBER_STRINGS;
        String text = cache.get(number);
        if (text == null) {
            text = String.valueOf(number);
            cache.put(number, text);
        }
        setText(builder.append(text));

        // layout runs first so the glyph width reflects the new text; labelOffset 50 with width 20
        // puts x at 40.
        layout();
        // offset position
        setX(labelOffset - getGlyphLayout().width / 2f);
    }

    /** setFontScale, under the name BallView calls. */
    public final void T(float scale) {
        setFontScale(scale);
    }
}
