/*
 * Placement of one power-up on the grid by column and row, together with its type; only the row
 * can change after construction, through setRow.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public class PowerUpDef {
	@b_2("co")
	private int col;

	@b_2("ro")
	private int row;

	@b_2("pt")
	private final PowerUpType powerupType;

	public PowerUpDef(int col, int row, PowerUpType powerupType) {
		super();
		this.col = col;
		this.row = row;
		this.powerupType = powerupType;
	}

	public final int getCol() {
		return col;
	}

	public final PowerUpType getPowerUpType() {
		return powerupType;
	}

	public final int getRow() {
		return row;
	}

	public final void setRow(int newRow) {
		row = newRow;
	}
}
