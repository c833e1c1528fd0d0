/*
 * Defines the multi-cell brick shapes as lists of grid cells relative to the shape's origin,
 * together with a label offset, a gem cell and flip flags that callers read. Each constructor call
 * derives the bounding-box width and height from its cells. Two static pools feed random picking:
 * one holds every shape, and the other leaves out the 13 shapes named in its static block. Cells
 * are stored and returned as the same array, so callers must treat getCoords as read-only.
 */
package com.fennorio.onemorebrick2.model.serializable;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.utils.Array;

import grid.Coord;

import l3.b_2;

public enum BrickShape {
	/**
	 * Argument order is label column offset, gem column, gem row, flipX, flipY, flipShadow, then
	 * the cells as (x = column, y = row).
	 */
	@b_2("DH") DOUBLE_HORIZONTAL(0f, 1, 0, false, false, false, new Coord(0, 0), new Coord(1, 0)), 
	@b_2("DV") DOUBLE_VERTICAL(0f, 0, 1, false, false, false, new Coord(0, 0), new Coord(0, 1)), 
	@b_2("TH") TRIPLE_HORIZONTAL(1f, 2, 0, false, false, false, new Coord(0, 0), new Coord(1, 0), new Coord(2, 0)), 
	@b_2("TV") TRIPLE_VERTICAL(0f, 0, 2, false, false, false, new Coord(0, 0), new Coord(0, 1), new Coord(0, 2)), 
	@b_2("QH") QUADRUPLE_HORIZONTAL(1.5f, 3, 0, false, false, false, new Coord(0, 0), new Coord(1, 0), new Coord(2, 0), new Coord(3, 0)), 
	
	@b_2("LBL") L_BOT_LEFT(0f, 0, 1, false, false, false, new Coord(0, 0), new Coord(0, 1), new Coord(1, 0)), 
	@b_2("LBR") L_BOT_RIGHT(1f, 1, 1, true, false, false, new Coord(1, 0), new Coord(0, 0), new Coord(1, 1)), 
	@b_2("LTL") L_TOP_LEFT(0f, 1, 1, false, true, false, new Coord(0, 1), new Coord(0, 0), new Coord(1, 1)), 
	@b_2("LTR") L_TOP_RIGHT(1f, 0, 1, true, true, true, new Coord(1, 1), new Coord(0, 1), new Coord(1, 0)), 
	
	@b_2("THLBL") TRIPLE_HORIZONTAL_L_BOT_LEFT(0f, 2, 0, false, false, false, new Coord(0, 0), new Coord(0, 1), new Coord(1, 0), new Coord(2, 0)), 
	@b_2("THLBR") TRIPLE_HORIZONTAL_L_BOT_RIGHT(2f, 0, 0, true, false, false, new Coord(2, 0), new Coord(0, 0), new Coord(1, 0), new Coord(2, 1)), 
	@b_2("THLTL") TRIPLE_HORIZONTAL_L_TOP_LEFT(0f, 2, 1, false, true, false, new Coord(0, 1), new Coord(0, 0), new Coord(1, 1), new Coord(2, 1)), 
	@b_2("THLTR") TRIPLE_HORIZONTAL_L_TOP_RIGHT(2f, 0, 1, true, true, true, new Coord(2, 1), new Coord(0, 1), new Coord(1, 1), new Coord(2, 0)), 
	
	@b_2("TVLBL") TRIPLE_VERTICAL_L_BOT_LEFT(0f, 0, 2, false, false, false, new Coord(0, 0), new Coord(0, 1), new Coord(0, 2), new Coord(1, 0)), 
	@b_2("TVLTL") TRIPLE_VERTICAL_L_TOP_LEFT(0f, 1, 2, false, true, false, new Coord(0, 0), new Coord(0, 1), new Coord(0, 2), new Coord(1, 2)), 
	@b_2("TVLBR") TRIPLE_VERTICAL_L_BOT_RIGHT(1f, 1, 2, true, false, false, new Coord(1, 0), new Coord(1, 1), new Coord(1, 2), new Coord(0, 0)), 
	@b_2("TVLTR") TRIPLE_VERTICAL_L_TOP_RIGHT(1f, 0, 2, true, true, true, new Coord(1, 0), new Coord(1, 1), new Coord(1, 2), new Coord(0, 2)), 
	
	@b_2("THU") T_HORIZONTAL_UP(1f, 2, 0, false, false, false, new Coord(0, 0), new Coord(1, 0), new Coord(2, 0), new Coord(1, 1)),
	@b_2("THD") T_HORIZONTAL_DOWN(1f, 0, 1, false, true, false, new Coord(0, 1), new Coord(1, 1), new Coord(2, 1), new Coord(1, 0)),
	@b_2("TVR") T_VERTICAL_RIGHT(0f, 0, 2, false, false, false, new Coord(0, 0), new Coord(0, 1), new Coord(0, 2), new Coord(1, 1)),
	@b_2("TVL") T_VERTICAL_LEFT(1f, 1, 2, true, false, true, new Coord(1, 0), new Coord(1, 1), new Coord(1, 2), new Coord(0, 1)),
	
	@b_2("SHL") S_HORIZONTAL_LEFT(1f, 2, 1, false, false, false, new Coord(0, 0), new Coord(1, 0), new Coord(1, 1), new Coord(2, 1)),
	@b_2("SHR") S_HORIZONTAL_RIGHT(1f, 0, 1, true, false, true, new Coord(0, 1), new Coord(1, 1), new Coord(1, 0), new Coord(2, 0)),
	@b_2("SVL") S_VERTICAL_LEFT(0f, 1, 2, false, false, false, new Coord(0, 0), new Coord(0, 1), new Coord(1, 1), new Coord(1, 2)),
	@b_2("SVR") S_VERTICAL_RIGHT(1f, 0, 2, true, false, true, new Coord(1, 0), new Coord(1, 1), new Coord(0, 1), new Coord(0, 2));
	
	private static final Array<BrickShape> RANDOMIZABLE = new Array<BrickShape>();
	static {
		BrickShape[] shapes = values();
		RANDOMIZABLE.addAll(shapes, 0, shapes.length);
	}
	
	// Shapes whose bottom row is more than one cell wide
	private static final Array<BrickShape> RANDOMIZABLE_WIDE_BASE = new Array<BrickShape>();
	static {
		BrickShape[] shapes = values();
		RANDOMIZABLE_WIDE_BASE.addAll(shapes, 0, shapes.length);
		// Removal compares by identity, which is exact for enum constants; each named shape
		// appears once in values(), so one call removes it.
		RANDOMIZABLE_WIDE_BASE.removeValue(DOUBLE_VERTICAL, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(TRIPLE_VERTICAL, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(L_TOP_LEFT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(L_TOP_RIGHT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(TRIPLE_HORIZONTAL_L_TOP_LEFT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(TRIPLE_HORIZONTAL_L_TOP_RIGHT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(TRIPLE_VERTICAL_L_TOP_LEFT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(TRIPLE_VERTICAL_L_TOP_RIGHT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(T_HORIZONTAL_DOWN, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(T_VERTICAL_RIGHT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(T_VERTICAL_LEFT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(S_VERTICAL_LEFT, true);
		RANDOMIZABLE_WIDE_BASE.removeValue(S_VERTICAL_RIGHT, true);
	}
	
	public static BrickShape pickRandom() {
		// MathUtils.random(int) includes its bound, so passing size - 1 gives an index from 0 to
		// the last element, with each shape equally likely.
		return RANDOMIZABLE.get(MathUtils.random(RANDOMIZABLE.size - 1));
	}
	
	public static BrickShape pickRandomWide() {
		return RANDOMIZABLE_WIDE_BASE.get(MathUtils.random(RANDOMIZABLE_WIDE_BASE.size - 1));
	}

	private final Coord[] coords;
	private final int cols;
	private final int rows;

	private final float labelColOffset;
	private final float labelRowOffset;
	
	// Cell in which the gem appears
	private final int gemCol;
	private final int gemRow;
	
	private final boolean flipX;
	
	private final boolean flipY;
	
	private final boolean flipShadow;

	BrickShape(float labelColOffset, int gemCol, int gemRow, boolean flipX, boolean flipY, boolean flipShadow, Coord... coords) {
		this.labelColOffset = labelColOffset;
		// Never set from an argument, so every shape reports a row offset of 0.
		this.labelRowOffset = 0;
		
		this.gemCol = gemCol;
		this.gemRow = gemRow;
		
		this.flipX = flipX;
		this.flipY = flipY;
		this.flipShadow = flipShadow;
		
		// The varargs array is kept as is and later handed out by getCoords, so changing it would
		// alter the shape everywhere.
		this.coords = coords;
		
		// size of the bounding box of all cells
		int newCols = 0;
		int newRows = 0;
		// Tracks the largest x and y over the cells; cells are assumed non-negative, as every
		// constant lists them from 0.
		for (Coord coord : coords) {
			if (coord.x > newCols) {
				newCols = coord.x;
			}
			
			if (coord.y > newRows) {
				newRows = coord.y;
			}
		}
		
		// Adding one turns the highest index into a count: TRIPLE_HORIZONTAL reaches x = 2, y = 0,
		// giving 3 columns and 1 row, and L_BOT_RIGHT reaches (1, 1), giving 2 by 2.
		this.cols = newCols + 1;
		this.rows = newRows + 1;
	}
	
	public final int getCols() {
		return cols;
	}

	public final Coord[] getCoords() {
		return coords;
	}

	/**
	 * Local column of the gem cell; e.g. TRIPLE_HORIZONTAL places the gem at (2, 0), its right
	 * end.
	 */
	public final int getGemCol() {
		return gemCol;
	}

	public final int getGemRow() {
		return gemRow;
	}

	/**
	 * Fractional values are allowed, e.g. 1.5 for QUADRUPLE_HORIZONTAL, whose four cells span
	 * columns 0 to 3.
	 */
	public final float getLabelColOffset() {
		return labelColOffset;
	}

	public final float getLabelRowOffset() {
		return labelRowOffset;
	}

	public final int getRows() {
		return rows;
	}
	
	/**
	 * Linear scan over the shape's cells in its own local grid; e.g. L_TOP_LEFT contains (1, 1)
	 * but not (1, 0).
	 */
	public final boolean containsCoord(int col, int row) {
		for (Coord coord : coords) {
			if (coord.x == col && coord.y == row) {
				return true;
			}
		}
		
		return false;
	}
	
	public final boolean isFlipShadow() {
		return flipShadow;
	}
	
	public final boolean isFlipX() {
		return flipX;
	}
	
	public final boolean isFlipY() {
		return flipY;
	}
}
