/*
 * Lists the ball trail styles that can be unlocked, each with a length, opacity, tint, fade and
 * converge flags, a title and a price reported through the Stage methods. The two short
 * constructors both feed the full one: the five-argument form uses length 6 and price 150, and the
 * two-argument form fixes length 4, opacity 1, tint on and converging on. Every constant reports
 * ResultItem.TRAIL as its layout.
 */
package com.fennorio.onemorebrick2.model.serializable;

import model.Stage;
import model.ResultItem;

import l3.b_2;

/**
 * Trail definition. Every trail has a title and a length.
 */
public enum Trail implements Stage {
    /**
     * NONE is the only entry built with the full constructor. It is also the only one with
     * isDefault true, price 0 and opacity 0.
     */
    @b_2("NO")
    NONE(true, 6, 0, "No Trail", false, false, false, 0),

    @b_2("LI")
    LIGHT("Light", 0.5f, true, true, true), // opacity, tint, fade, converges

    @b_2("LN")
    LINE("Line", 1, true, true, false),

    @b_2("CY")
    CYM("CYM", 1, false, false, false),

    @b_2("MI")
    MINI("Mini", true),

    @b_2("DP")
    DROPLET("Droplet", false),

    @b_2("RA")
    RAINBOW("Rainbow", 1, false, true, false);

    private static final int DEFAULT_LENGTH = 6;

    private final boolean isDefault;

    private final int length;
    private final float opacity; // 0 to 1
    private final String title;
    private final boolean tint;
    private final boolean fade;
    private final boolean converges;
    private final int price;

    private final ResultItem unlockableType;


    Trail(boolean isDefault, int length, float opacity, String title, boolean tint, boolean fade, boolean converges, int price) {
        this.isDefault = isDefault;
        this.length = length;
        this.opacity = opacity;
        this.title = title;
        this.tint = tint;
        this.fade = fade;
        this.converges = converges;
        this.price = price;
        this.unlockableType = ResultItem.TRAIL;
    }

    Trail(String title, float opacity, boolean tint, boolean fade, boolean converges) {
        this(false, DEFAULT_LENGTH, opacity, title, tint, fade, converges, 150);
    }

    /**
     * Alternative constructor: length 4, full opacity, tinted and converging
     */
    Trail(String title, boolean fade) {
        this(false, 4, 1, title, true, fade, true, 150);
    }

    /**
     * Scans every constant for the longest trail. With the current entries the result is 6, shared
     * by NONE, LIGHT, LINE, CYM and RAINBOW, while MINI and DROPLET have length 4.
     */
    public static int getMaxLength() {
        int max = 0;
        for(Trail t : Trail.values()) {
            if(t.length > max) {
                max = t.length;
            }
        }
        return max;
    }

    @Override
    public final ResultItem getLayout() {
        return unlockableType;
    }

    public final int getLength() {
        return length;
    }

    public final float getOpacity() {
        return opacity;
    }

    @Override
    public final int getStars() {
        // Stars come from the price field: 150 for every unlockable trail and 0 for NONE.
        return price;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean isLocked() {
        return isDefault;
    }

    public final boolean isConverges() {
        return converges;
    }

    public final boolean isFade() {
        return fade;
    }

    public final boolean isTint() {
        return tint;
    }
}
