/*
 * Fixed table that gives each ball look a default speed upgrade and radius upgrade. BallSkin
 * points each skin at one of these constants, and BallSpecs copies the pair when a skin is
 * applied.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public enum BallShape {
	@b_2("DF") DEFAULT(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("TG") TIGER(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("RI") RING(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("FB") FOOTBALL(SpeedUpgrade.TWO, RadiusUpgrade.FOUR),
	@b_2("PO") POOL(SpeedUpgrade.ONE, RadiusUpgrade.TWO),
	@b_2("BB") BASEBALL(SpeedUpgrade.FIVE, RadiusUpgrade.THREE),
	@b_2("MO") MOON(SpeedUpgrade.ONE, RadiusUpgrade.SIX),
	@b_2("SP") SPIDER(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("PN") PANDA(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("HP") HAPPY(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("SN") SNOWMAN(SpeedUpgrade.ONE, RadiusUpgrade.THREE),
	@b_2("FC") FAT_CAT(SpeedUpgrade.ONE, RadiusUpgrade.FIVE);

	private final RadiusUpgrade radiusUpgrade;
	private final SpeedUpgrade speedUpgrade;

	/**
	 * Arguments come in speed-then-radius order, the reverse of the field declarations, so each
	 * constant lists its speed upgrade first.
	 */
	BallShape(SpeedUpgrade speedUpgrade, RadiusUpgrade radiusUpgrade) {
		this.speedUpgrade = speedUpgrade;
		this.radiusUpgrade = radiusUpgrade;
	}

	public final RadiusUpgrade getRadiusUpgrade() {
		return radiusUpgrade;
	}

	public final SpeedUpgrade getSpeedUpgrade() {
		return speedUpgrade;
	}
}
