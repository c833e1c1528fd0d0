/*
 * Extends GameObject with health, a scene actor and an active flag.
 */
package model;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface Piece extends GameObject {
    void setHealth(int hp);
    Actor getActor();
    int getHealth();
    boolean isActive();
}
