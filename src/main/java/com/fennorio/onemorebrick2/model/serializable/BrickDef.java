/*
 * Placement record for one brick: its grid column and row, its shape, its hit points and whether
 * it holds a gem. Shape and gem flag are fixed at construction. Row and hit points change through
 * setters, while the column has no setter.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public class BrickDef {
	@b_2("co")
	private int col;

	@b_2("ro")
	private int row;

	@b_2("sh")
	private final BrickShape shape;

	@b_2("hp")
	private int hitPoints;

	@b_2("hg")
	private final boolean hasGem;

	public BrickDef(int col, int row, BrickShape shape, int hitPoints, boolean hasGem) {
		super();
		this.col = col;
		this.row = row;
		this.shape = shape;
		this.hitPoints = hitPoints;
		this.hasGem = hasGem;
	}

	public final int getCol() {
		return col;
	}

	public final int getHitPoints() {
		return hitPoints;
	}

	public final int getRow() {
		return row;
	}

	public final BrickShape getShape() {
		return shape;
	}

	public final boolean hasGem() {
		return hasGem;
	}

	public final void setHitPoints(int newHitPoints) {
		hitPoints = newHitPoints;
	}

	public final void setRow(int row) {
		this.row = row;
	}
}
