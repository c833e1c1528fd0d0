/*
 * Common contract for a game object that has a Box2D body and a PieceType.
 */
package model;

import com.badlogic.gdx.physics.box2d.Body;

public interface GameObject {
    Body getBody();
    PieceType getType();
}
