/*
 * Defines a fixed set of brick colours. Each constant pairs a base Color, built from a packed int,
 * with a highlight that ColorUtil.adjust derives using that constant's brightness boost. The
 * registry lists every constant in declaration order and is filled once by the static initializer.
 */
package model;

import com.badlogic.gdx.utils.Array;

import app.skin.AssetRegistry;

import colors.ColorUtil;

import com.badlogic.gdx.graphics.Color;

public enum BrickColor {
    RED(new Color(-431996673), 0.25f),
    BLUE(new Color(665494527), 0.35f),
    PURPLE(new Color(-1555309569), 0.30f),
    ORANGE(new Color(-442095105), 0.30f),
    PINK(new Color(-733697281), 0.30f),
    LIME(new Color(-1799672833), 0.35f),
    GRAY(new Color(-775376129), 0.40f),
    MINT(new Color(767778815), 0.30f),
    INDIGO(new Color(1183767295), 0.30f),
    LAVENDER(new Color(1851124991), 0.30f),
    GUM(new Color(-751015937), 0.30f);

    public static final Array<BrickColor> registry = new Array<>();
    static { registry.addAll(values(), 0, values().length); }

    public final Color base;
    public final Color highlight;

    /**
     * The highlight is written into a new Color object, and ColorUtil.adjust receives both base
     * and highlight.
     */
    BrickColor(Color base, float brightnessBoost) {
        this.base = base;
        Color shadow = AssetRegistry.SHADOW_TINT;
        Color highlight = new Color();
        ColorUtil.adjust(base, highlight, brightnessBoost);
        this.highlight = highlight;
    }
}
