/*
 * Holds static colour helpers only; no instances are made.
 */
package colors;

import com.badlogic.gdx.graphics.Color;

/** Colour helpers. */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** Sets out to base moved towards white by amount (towards black when amount is negative), alpha kept. */
    public static Color adjust(Color base, Color out, float amount) {
        // lerp also moves alpha, so the next line puts base's alpha back. Example: grey 0.5 with
        // amount 0.5 goes halfway to white, giving 0.75.
        out.set(base).lerp(amount >= 0 ? Color.WHITE : Color.BLACK, Math.abs(amount));
        out.a = base.a;
        return out;
    }
}
