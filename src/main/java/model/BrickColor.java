package model;

import util.ObjectList;

import app.skin.AssetRegistry;

import colors.ColorUtil;

import graphics.Rgba;

/**
 * Brick palette. Each color keeps its base tint and a highlight brightened by its own boost, so a
 * larger boost gives a lighter highlight.
 */
public enum BrickColor {
    RED(new Rgba(-431996673), 0.25f),
    BLUE(new Rgba(665494527), 0.35f),
    PURPLE(new Rgba(-1555309569), 0.30f),
    ORANGE(new Rgba(-442095105), 0.30f),
    PINK(new Rgba(-733697281), 0.30f),
    LIME(new Rgba(-1799672833), 0.35f),
    GRAY(new Rgba(-775376129), 0.40f),
    MINT(new Rgba(767778815), 0.30f),
    INDIGO(new Rgba(1183767295), 0.30f),
    LAVENDER(new Rgba(1851124991), 0.30f),
    GUM(new Rgba(-751015937), 0.30f);

    /**
     * Enum constants are built before this static block runs, so values() is complete here. The
     * registry keeps declaration order.
     */
    public static final ObjectList<BrickColor> registry = new ObjectList<>();
    static { registry.addAll(values(), 0, values().length); }

    public final Rgba base;
    public final Rgba highlight;

    BrickColor(Rgba base, float brightnessBoost) {
        this.base = base;
        Rgba shadow = AssetRegistry.SHADOW_TINT;
        Rgba highlight = new Rgba();
        ColorUtil.adjust(base, highlight, brightnessBoost);
        this.highlight = highlight;
        ColorUtil.adjust(base, new Rgba(), -0.15f);
    }
}
