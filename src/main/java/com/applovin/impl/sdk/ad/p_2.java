/*
 * Holds one static conversion from an integer resolution to a float scale.
 */
package com.applovin.impl.sdk.ad;

/**
 * The game's resolution scale, which the shrinker moved into this class: a(resolution) is the
 * scale of the art drawn at that integer resolution.
 */
public final class p_2 {

    /**
     * Returns the integer unchanged as a float, so resolution 2 gives 2.0.
     */
    public static float a(int resolution) {
        return resolution;
    }
}
