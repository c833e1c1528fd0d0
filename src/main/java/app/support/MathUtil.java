/*
 * Holds static helpers only; the private constructor prevents instances.
 */
package app.support;

/**
 * Small arithmetic helpers of the layout code.
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * (value - from) * factor + offset: value's distance from a start, scaled and moved. With
     * offset equal to from it runs from from (factor 0) to value (factor 1).
     */
    public static float scale(float value, float from, float factor, float offset) {
        // Example: value 10, from 4, factor 0.5 and offset 4 give (10-4)*0.5+4 = 7, halfway from 4
        // to 10.
        return (value - from) * factor + offset;
    }
}
