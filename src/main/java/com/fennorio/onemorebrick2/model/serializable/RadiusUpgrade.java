/*
 * Defines six fixed ball-radius upgrade levels. Each level pairs a multiplier of one shared base
 * radius with an extra price. findByLevel maps a stored level number back to its constant, and the
 * getters expose the derived radius and the price.
 */
package com.fennorio.onemorebrick2.model.serializable;

import l3.b_2;

public enum RadiusUpgrade {
    @b_2("1")
    ONE(1, 0.666f, 140),
    @b_2("2")
    TWO(2, 0.866f, 40),
    @b_2("3")
    THREE(3, 1, 0),
    @b_2("4")
    FOUR(4, 1.2f, -40),
    @b_2("5")
    FIVE(5, 1.466f, -140),
    @b_2("6")
    SIX(6, 1.75f, -340),;

    private static final float BASE_RADIUS = 0.15f;

    private final int upgradeLevel;
    private final float realRadius;
    private final int extraPrice;

    private final float upgradeMultiplier;
    private final int radiusDisplay;

    RadiusUpgrade(int upgradeLevel, float upgradeMultiplier, int extraPrice) {
        this.upgradeLevel = upgradeLevel;
        // The radius is the multiplier times 0.15. For example, TWO gives 0.866 * 0.15 ≈ 0.130 and
        // SIX gives 1.75 * 0.15 = 0.2625.
        this.realRadius = upgradeMultiplier * BASE_RADIUS;
        this.upgradeMultiplier = upgradeMultiplier;
        this.extraPrice = extraPrice;
        // This is the radius in hundredths, rounded to an int: TWO gives round(12.99) = 13, THREE
        // gives 15 and SIX gives round(26.25) = 26.
        this.radiusDisplay = Math.round(realRadius * 100);
    }

    public static RadiusUpgrade findByLevel(int level) {
        for(RadiusUpgrade upgrade : RadiusUpgrade.values()) {
            if(upgrade.upgradeLevel == level) {
                return upgrade;
            }
        }
        // Any level outside 1 to 6 matches no constant and gives null, so callers must check the
        // result.
        return null;
    }

    /**
     * @return extra price of this upgrade
     */
    public final int getExtraPrice() {
        return extraPrice;
    }

    public final float getRealRadius() {
        return realRadius;
    }

    public final int getLevel() {
        return upgradeLevel;
    }
}
