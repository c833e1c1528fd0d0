/*
 * The constructor copies the initial text into the buffer, so buffer and label start equal.
 * refresh passes the buffer itself to setText.
 */
package widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import util.TextBuffer;

/**
 * A label showing a number: callers fill {@link #text}, note the number in {@link #shownValue} and
 * call {@link #refresh()}, so an unchanged number is not laid out again.
 */
public class TextLabel extends Label {
	public final TextBuffer text = new TextBuffer();
	public int shownValue = Integer.MIN_VALUE;

	public TextLabel(CharSequence text, LabelStyle style) {
		super(text, style);
		this.text.append(text);
	}

	public void refresh() {
		setText(text);
	}
}
