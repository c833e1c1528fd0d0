/*
 * Pooled state of one ball: its physics body, the actor that draws it, trail points, power-ups
 * taken, kind, bounces and damage. reset() puts every field back to the value a new ball has, so a
 * pooled instance can serve a later launch. specs and trailSettings stay the same across reuse,
 * and the radius is read from the specs again.
 */
package model;

import app.game.layered.BadgeActor;
import trail.TrailSettings;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Pool;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;

/**
 * One ball in flight. bounds is its circle in board units and visible shows its shield; visual is
 * the actor drawing it.
 */
public final class BallState extends BadgeData implements GameObject, Pool.Poolable {

    /** What a ball carries. The order matters: BallView.applyBallColor switches on the ordinal. */
    public enum Kind {
        NORMAL,
        /** Has bounced off the floor and still may bounce again. */
        BOUNCED,
        /** Carries floor bounces from a Bounce power-up. */
        BOUNCER,
        /** Hit by a skull: it leaves the board. */
        SKULLED
    }

    public final BallSpecs specs;
    public final TrailSettings trailSettings;
    /** Recent positions, newest first, for the trail. */
    public final Array<Vector2> trailPoints = new Array<>();
    /** Power-ups this ball has already taken. */
    public final ObjectSet<PowerUp> taken = new ObjectSet<>();

    /**
     * Null until a body is built for the ball, and again after reset.
     */
    public Body body;
    public BadgeActor visual;
    public Kind kind = Kind.NORMAL;
    /** A copy made by a Split power-up: it is not counted and leaves at the floor. */
    public boolean isSpecial;
    public boolean isAscending;
    /** Rotation of the drawn ball, in degrees. */
    public float angle;
    /** Floor bounces left. */
    public int bounces;
    /** Hit points taken from a brick per hit: 1, or 2 or 3 with a shield. */
    public int damage = 1;
    /** The piece hit last and the physics step it was hit in, so that one touch counts once. */
    public Object lastHit;
    /**
     * Paired with lastHit and cleared together with it in reset.
     */
    public int lastHitStep;

    public BallState(BallSpecs specs, TrailSettings trailSettings) {
        this.specs = specs;
        this.trailSettings = trailSettings;
        // reset sets the radius the same way, so a changed radius does not carry over into reuse.
        bounds.radius = specs.getRadius();
    }

    @Override
    public Body getBody() {
        return body;
    }

    @Override
    public PieceType getType() {
        // Always BALL, whatever the kind.
        return PieceType.BALL;
    }

    @Override
    public void reset() {
        trailSettings.clear(trailPoints);
        taken.clear();
        // reset only drops the references; it neither destroys the body nor removes the actor.
        body = null;
        visual = null;
        kind = Kind.NORMAL;
        isSpecial = false;
        isAscending = false;
        angle = 0f;
        bounces = 0;
        damage = 1;
        lastHit = null;
        lastHitStep = 0;
        visible = false;
        bounds.radius = specs.getRadius();
    }
}
