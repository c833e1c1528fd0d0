/*
 * Holds one ball's build: a skin, three skill slots, radius and speed upgrades, a trail and a
 * custom flag. It also prices that build from the skills and upgrades. A new instance starts from
 * the DEFAULT skin with its shape's upgrades, empty skill slots and no trail.
 */
package com.fennorio.onemorebrick2.model.serializable;

import com.badlogic.gdx.math.MathUtils;

import l3.b_2;

public class BallSpecs {
	private static final int BASE_PRICE = 10;
	
	@b_2("skn") private BallSkin skin;
	@b_2("sk1") private BallSkill skill1;
	@b_2("sk2") private BallSkill skill2;
	@b_2("sk3") private BallSkill skill3;
	@b_2("ru") private RadiusUpgrade radiusUpgrade;
	@b_2("su") private SpeedUpgrade speedUpgrade;
	@b_2("tr") private Trail trail;
	@b_2("sb") private boolean customBall = false;

	public BallSpecs() {
		skin = BallSkin.DEFAULT;
		skill1 = skill2 = skill3 = BallSkill.NONE;
		// Upgrades start from the skin's shape so that a fresh ball matches its default look.
		radiusUpgrade = skin.getRadiusUpgrade();
		speedUpgrade = skin.getSpeedUpgrade();
		trail = Trail.NONE;
	}
	
	public final int getTotalPrice() {
		int notNoSkillCounter = 0;
		float multiplier = 0;
		
		// Counts the slots holding something other than NONE, since NONE is the only skill whose
		// isLocked is true.
		notNoSkillCounter += skill1.isLocked() ? 0 : 1;
		notNoSkillCounter += skill2.isLocked() ? 0 : 1;
		notNoSkillCounter += skill3.isLocked() ? 0 : 1;
		
		// Three filled slots scale the summed skill prices by 1.8, and two filled slots by 1.2;
		// otherwise the multiplier stays 0.
		if (notNoSkillCounter == 3) {
			multiplier = 1.8f;
		} else if (notNoSkillCounter == 2) {
			multiplier = 1.2f;
		}
		
		int totalSkillCost = MathUtils.round(skill1.getStars()) + MathUtils.round(skill2.getStars()) + MathUtils.round(skill3.getStars());
		
		int chassisCost = 
				BASE_PRICE + 
				radiusUpgrade.getExtraPrice() +
				speedUpgrade.getExtraPrice();
		
		// Example: UNSTABLE_SHOT (100) plus LUCKY_CHARM (300) and one NONE gives 400 * 1.2 = 480,
		// which is added to 10 plus both upgrade extras and then rounded; the result is never
		// below BASE_PRICE.
		return Math.max(BASE_PRICE, MathUtils.round(chassisCost + (totalSkillCost * multiplier)));
	}
	
	public final float getRadius() {
		return radiusUpgrade.getRealRadius();
	}
	
	public final RadiusUpgrade getRadiusUpgrade() {
		return radiusUpgrade;
	}
	
	public final BallSkill getSkill1() {
		return skill1;
	}
	
	public final BallSkill getSkill2() {
		return skill2;
	}
	
	public final BallSkill getSkill3() {
		return skill3;
	}

	public final BallSkin getSkin() {
		return skin;
	}
	
	public final float getSpeed() {
		return speedUpgrade.getRealSpeed();
	}
	
	public final SpeedUpgrade getSpeedUpgrade() {
		return speedUpgrade;
	}
	
	public final Trail getTrail() {
		return trail;
	}
	
	public final boolean hasSkill(BallSkill skill) {
		return skill1 == skill || skill2 == skill || skill3 == skill;
	}
	
	public final boolean hasTrail() {
		return trail != Trail.NONE;
	}
	
	public final boolean isCustomBall() {
		return customBall;
	}
	
	/**
	 * Unlike setSkin, this also resets both upgrades to the new skin's shape, discarding any
	 * earlier upgrade choice.
	 */
	public final void applySkin(BallSkin skin) {
		this.skin = skin;
		this.speedUpgrade = skin.getSpeedUpgrade();
		this.radiusUpgrade = skin.getRadiusUpgrade();
	}
	
	public final void markAsCustom() {
		customBall = true;
	}
	
	public final void setRadiusUpgrade(RadiusUpgrade radiusUpgrade) {
		this.radiusUpgrade = radiusUpgrade;
	}
	
	public final void setSkill1(BallSkill skill) {
		skill1 = skill;
	}
	
	public final void setSkill2(BallSkill skill) {
		skill2 = skill;
	}
	
	public final void setSkill3(BallSkill skill) {
		skill3 = skill;
	}
	
	public final void setSkin(BallSkin skin) {
		this.skin = skin;
	}
	
	public final void setSpeedUpgrade(SpeedUpgrade speedUpgrade) {
		this.speedUpgrade = speedUpgrade;
	}
	
	public final void setTrail(Trail trail) {
		this.trail = trail;
	}
}
