package grid;

/** A cell of a brick shape, as column and row offsets from the shape's bottom-left cell. */
public final class Coord {
    public final int col;
    public final int row;

    public Coord(int col, int row) {
        this.col = col;
        this.row = row;
    }
}
