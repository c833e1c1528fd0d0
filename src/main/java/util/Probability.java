/*
 * roll succeeds when a uniform random float in [0, 1) falls below chance, so 0 never succeeds and
 * 1 always does.
 */
package util;

import com.badlogic.gdx.math.MathUtils;

/** A fixed chance between 0 and 1 that each roll succeeds. */
public final class Probability {
    public final float chance;

    public Probability(float chance) {
        this.chance = chance;
    }

    public boolean roll() {
        return MathUtils.randomBoolean(chance);
    }
}
