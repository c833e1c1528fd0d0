/*
 * Builds a new Rectangle from the given position and size; bounds is final, but its fields can
 * still change.
 */
package model;

import com.badlogic.gdx.math.Rectangle;

/**
 * A shaded area of the play field, in board units.
 */
public final class OverlayData {
    public final Rectangle bounds;

    public OverlayData(float x, float y, float width, float height) {
        bounds = new Rectangle(x, y, width, height);
    }
}
