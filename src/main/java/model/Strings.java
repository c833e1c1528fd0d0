/*
 * Keeps the given rectangle itself, not a copy, so later changes to it show here.
 */
package model;

import com.badlogic.gdx.math.Rectangle;

/** A fixed boundary of the board, given to the physics world as a box over its bounds. */
public final class Strings {
    public final Rectangle bounds;

    public Strings(Rectangle bounds) {
        this.bounds = bounds;
    }
}
