/*
 * Catalogue of the ball looks on offer; each constant carries a title, a price and one BallShape,
 * and answers radius and speed queries by asking that shape. DEFAULT is the only constant made
 * with isDefault true and costs 0; the others cost 50, except FAT_CAT at 100.
 */
package com.fennorio.onemorebrick2.model.serializable;

import model.Stage;
import model.ResultItem;

import l3.b_2;

public enum BallSkin implements Stage {
	@b_2("DF") DEFAULT(true, "White", 0, BallShape.DEFAULT),
	@b_2("TG") TIGER("Tiger", 50, BallShape.TIGER),
	@b_2("RI") RING("Ring", 50, BallShape.RING),
	@b_2("FB") FOOTBALL("Football", 50, BallShape.FOOTBALL),
	@b_2("BB") BASEBALL("Baseball", 50, BallShape.BASEBALL),
	@b_2("PO") POOL("Pool", 50, BallShape.POOL),
	@b_2("MO") MOON("Moon", 50, BallShape.MOON),
	@b_2("SP") SPIDER("Spider", 50, BallShape.SPIDER),
	@b_2("PN") PANDA("Panda", 50, BallShape.PANDA),
	@b_2("HP") HAPPY("Happy", 50, BallShape.HAPPY),
	@b_2("SN") SNOWMAN("Snowman", 50, BallShape.SNOWMAN),
	@b_2("FC") FAT_CAT("Fat Cat", 100, BallShape.FAT_CAT);

	private final ResultItem layout = ResultItem.SKIN;
	private final boolean isDefault;
	private final String title;
	private final int price;
	private final BallShape ballShape;

	BallSkin(String title, int price, BallShape ballShape) {
		isDefault = false;
		this.title = title;
		this.price = price;
		this.ballShape = ballShape;
	}

	BallSkin(boolean isDefault, String title, int price, BallShape ballShape) {
		this.isDefault = isDefault;
		this.title = title;
		this.price = price;
		this.ballShape = ballShape;
	}
	
	/**
	 * True only for DEFAULT, as it is the only constant passed isDefault = true.
	 */
	@Override
	public final boolean isLocked() {
		return isDefault;
	}
	
	@Override
	public final int getStars() {
		return price;
	}
	
	@Override
	public final String getTitle() {
		return title;
	}
	
	@Override
	public final ResultItem getLayout() {
		return layout;
	}
	
	public final BallShape getBallShape() {
		return ballShape;
	}
	
	/**
	 * Delegates to the shape, so FOOTBALL yields RadiusUpgrade.FOUR and SpeedUpgrade.TWO;
	 * BallSpecs.applySkin reads these two to reset a ball's upgrades.
	 */
	public final RadiusUpgrade getRadiusUpgrade() {
		return ballShape.getRadiusUpgrade();
	}
	
	public final SpeedUpgrade getSpeedUpgrade() {
		return ballShape.getSpeedUpgrade();
	}
}
