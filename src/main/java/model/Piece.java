package model;

import scene.Node;

/**
 * A board piece with a scene actor, a health value and an active flag.
 */
public interface Piece extends GameObject {
    void setHealth(int hp);
    Node getActor();
    int getHealth();
    boolean isActive();
}
