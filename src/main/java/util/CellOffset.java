/*
 * Holds one immutable pair of integer offsets, fixed at construction.
 */
package util;

/** A cell of a brick shape, as column (x) and row (y) offsets from the shape's bottom-left cell. */
public class CellOffset {
    public final int x;
    public final int y;

    public CellOffset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
