/*
 * Catalogue of the skills a ball can carry, each with a title, a price and a description, exposed
 * through the Stage interface. NONE is the only constant built with the four-argument constructor
 * and the only one whose isLocked returns true; BallSpecs relies on that to count filled skill
 * slots.
 */
package com.fennorio.onemorebrick2.model.serializable;

import model.Stage;
import model.ResultItem;

import l3.b_2;

public enum BallSkill implements Stage {
	@b_2("NO") NONE(true, "No Skill", 0, "Balls have no special skill."),
	@b_2("UN") UNSTABLE_SHOT("Unstable Shot", 100,
			"Balls are shot with a random angle ranging between +5 and -5 degrees from aim angle."),
	@b_2("LC") LUCKY_CHARM("Lucky Charm", 300, "20% more chance bricks have a Gem."),
	@b_2("DB") DOUBLE_BOUNCE("Double Bounce", 1000, "Ball bounces on floor 2 times (instead of 1) on Bounce Power Up."),
	@b_2("US") ULTRA_SHIELD("Ultra Shield", 1500, "Ball hits bricks 3x (instead of 2x) on Shield Power Up."),
	@b_2("TS") TRIPLE_SPLIT("Triple Split", 2000, "Ball splits in 3 (instead of 2) on Split Power Up."),
	@b_2("FF") FIFTY_FIFTY("50/50", 500, "50% chance ball is immune to Skulls."),
	@b_2("SC") SKULL_CRUSHER("Skull Crusher", 2500, "Balls are immune to Skulls.");

	private final ResultItem layout = ResultItem.SKILL;
	private final boolean isDefault;
	private final String title;
	private final String description;
	private final int price;

	/**
	 * Used by every constant except NONE, so isDefault is false for all of them.
	 */
	BallSkill(String title, int price, String description) {
		isDefault = false;
		this.title = title;
		this.description = description;
		this.price = price;
	}

	BallSkill(boolean isDefault, String title, int price, String description) {
		this.isDefault = isDefault;
		this.title = title;
		this.description = description;
		this.price = price;
	}
	
	@Override
	public final boolean isLocked() {
		return isDefault;
	}
	
	public final String getDescription() {
		return description;
	}
	
	/**
	 * Returns the price, e.g. 2500 for SKULL_CRUSHER and 0 for NONE; BallSpecs adds these values
	 * into a ball's total price.
	 */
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
}
