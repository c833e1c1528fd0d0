/*
 * Defines six ball-speed upgrade levels. Each level scales a base speed of 10.5 by a multiplier
 * and carries an extra price that grows with the level, from 0 at level 1 to 490 at level 6.
 * findByLevel turns a stored level number back into its constant.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public enum SpeedUpgrade {

    @b_2("1")
    ONE(1, 1f, 0),
    @b_2("2")
    TWO(2, 1.05f, 15),
    @b_2("3")
    THREE(3, 1.1f, 65),
    @b_2("4")
    FOUR(4, 1.16f, 140),
    @b_2("5")
    FIVE(5, 1.22f, 240),
    @b_2("6")
    SIX(6, 1.28f, 490),;

    private static final float baseSpeed = 10.5f;

    private final float multiplier;
    private final int upgradeLevel;
    private final float realSpeed;
    private final int extraPrice;


    private final int speedDisplay;

    SpeedUpgrade(int upgradeLevel, float multiplier, int extraPrice) {
        this.upgradeLevel = upgradeLevel;
        // Level ONE keeps the base 10.5 unchanged; SIX gives 10.5 * 1.28 = 13.44.
        this.realSpeed = baseSpeed * multiplier;
        this.extraPrice = extraPrice;
        // This is the real speed times 3.6, rounded to an int: ONE gives round(37.8) = 38 and SIX
        // gives round(48.384) = 48.
        this.speedDisplay = Math.round(realSpeed * 3.6f);
        this.multiplier = multiplier;
    }

    public static SpeedUpgrade findByLevel(int level) {
        for(SpeedUpgrade upgrade : SpeedUpgrade.values()) {
            if(upgrade.upgradeLevel == level) {
                return upgrade;
            }
        }
        // Levels outside 1 to 6 match no constant and return null, so callers must check the
        // result.
        return null;
    }

    /**
     * @return extra price of this upgrade
     */
    public final int getExtraPrice() {
        return extraPrice;
    }

    public final float getMultiplier() {
        return multiplier;
    }

    public final float getRealSpeed() {
        return realSpeed;
    }

    public final int getUpgradeLevel() {
        return upgradeLevel;
    }
}
