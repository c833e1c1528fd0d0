/*
 * Keeps a gem count and, when built with a label, writes every new value onto it; getCount returns
 * the last value set, zero before any.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A count of gems, shown on its label when it has one.
 */
public final class GemCounter {
    public final Label label;
    private int count;

    public GemCounter(Label label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setValue(int value) {
        count = value;
        if (label != null) {
            label.setText(value);
        }
    }
}
