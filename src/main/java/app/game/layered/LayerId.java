/*
 * Names three draw layers; the declaration order gives BOTTOM_LAYER ordinal 0 and TOP_LAYER
 * ordinal 2.
 */
package app.game.layered;

/**
 * The layers a LayeredGroup draws its LayeredActor children in, bottom first.
 */
public enum LayerId {
    BOTTOM_LAYER,
    MID_LAYER,
    TOP_LAYER
}
