/*
 * A grid piece backed by a BrickDef built from its position, shape, health and gem flag, plus
 * runtime links to its Box2D body and actor and state flags. getHealth and setHealth read and
 * write the def's row value. getGridX and getGridY return the shape's column and row counts.
 */
package model;

import com.badlogic.gdx.utils.Array;

import app.game.layered.BrickActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.fennorio.onemorebrick2.model.serializable.BrickDef;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;

public final class Brick implements Piece {
    public final BrickDef def;
    public Brick(int x, int y, BrickShape shape, int health, boolean hasGem) {
        this.def = new BrickDef(x, y, shape, health, hasGem);
        // pending is created here, so it is never null for a constructed brick.
        this.pending = new Array<>();
    }

    public Body body;
    public BrickActor actor;
    public int hitCount;
    public boolean falling;
    public boolean shaking;
    public final Array<PendingAction> pending;

    @Override public Body getBody() { return body; }
    @Override public void setHealth(int hp) { def.setRow(hp); }
    @Override public Actor getActor() { return actor; }
    @Override public int getHealth() { return def.getRow(); }
    /**
     * Always returns false for bricks.
     */
    @Override public boolean isActive() { return false; }
    @Override public PieceType getType() {
        return PieceType.BRICK;
    }
    public BrickDef getDef() {
        return def;
    }
    public boolean isFalling() {
        return falling;
    }
    public int getGridX() {
        return def.getShape().getCols();
    }
    public int getGridY() {
        return def.getShape().getRows();
    }
}
