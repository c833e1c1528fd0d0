/*
 * Adds no behaviour to CellOffset; the constructor passes column and row straight through.
 */
package grid;

import util.CellOffset;

/** A cell of a brick shape as BrickShape lists them: column x, row y (CellOffset). */
public final class Coord extends CellOffset {

    public Coord(int col, int row) {
        super(col, row);
    }
}
