/*
 * Adding or moving constants shifts the ordinals that BrickManager relies on.
 */
package model;

/** What a body in the physics world stands for; BrickManager tells bricks (0) and power-ups (4) apart by ordinal. */
public enum PieceType {
    BRICK,
    BALL,
    WALL,
    FLOOR,
    POWERUP
}
