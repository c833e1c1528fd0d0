/*
 * Box2D calls it for contacts in the world while BallController steps it. Only beginContact does
 * work, and preSolve sets friction to zero on every contact, walls included.
 */
package app.control;

import model.BallState;
import model.Brick;
import model.PowerUp;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Passes the balls' contacts with bricks and power-ups to the play controller. Balls slide off
 * without friction, so every bounce keeps its angle.
 */
public final class BallContactListener implements ContactListener {
    public final BallController controller;

    public BallContactListener(BallController controller) {
        this.controller = controller;
    }

    @Override
    public void beginContact(Contact contact) {
        Object a = contact.getFixtureA().getBody().getUserData();
        Object b = contact.getFixtureB().getBody().getUserData();
        // The order of the pair is not fixed, so a ball on the B side is swapped onto A; after
        // this, a holds the ball if either body is one.
        if (b instanceof BallState) {
            Object swap = a;
            a = b;
            b = swap;
        }
        // Contacts with no ball in them are ignored.
        if (!(a instanceof BallState)) {
            return;
        }
        if (b instanceof Brick) {
            // These calls come inside world.step, so onPowerUp only queues the power-up and its
            // effect waits until the step has returned.
            controller.onBrickHit((BallState) a, (Brick) b);
        } else if (b instanceof PowerUp) {
            controller.onPowerUp((BallState) a, (PowerUp) b);
        }
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        contact.setFriction(0f);
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
