/*
 * A grid piece backed by a PowerUpDef built from its position and power-up type, plus its Box2D
 * body, its pulsing actor and two state flags. getHealth and setHealth go through the def's row
 * value. isActive reports the locked flag.
 */
package model;

import app.game.layered.PulsingActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.physics.box2d.Body;
import com.fennorio.onemorebrick2.model.serializable.PowerUpDef;
import com.fennorio.onemorebrick2.model.serializable.PowerUpType;

public final class PowerUp implements Piece {
    public final PowerUpDef def;
    public PowerUp(int x, int y, PowerUpType powerUpType) {
        this.def = new PowerUpDef(x, y, powerUpType);
    }

    public Body body;
    public PulsingActor actor;
    public boolean locked;
    public boolean active;

    @Override public Body getBody() { return body; }
    @Override public void setHealth(int hp) { def.setRow(hp); }
    @Override public Actor getActor() { return actor; }
    @Override public int getHealth() { return def.getRow(); }
    @Override public boolean isActive() { return locked; }
    @Override public PieceType getType() { return PieceType.POWERUP; }
}
