/*
 * Runs a turn's play on top of app.ball.BallState. Aim input reaches aim and endAim through the
 * scene link, and shoot starts the launcher. update then launches balls on a timer, steps Box2D at
 * a fixed 1/120 s and holds every ball at the level's speed. Collisions arrive through
 * BallContactListener during the step; power-ups are queued and applied right after it. Balls
 * leave at the floor, on a skull or on recall. When the launcher is done and no ball is left,
 * endShot sets INIT_NEXT_LEVEL. model.BallState is one ball's state, while app.ball.BallState is
 * the game.
 */
package app.control;

import app.ball.AimController;
import app.ball.BallScene;
import app.ball.BallStatePool;
import app.ball.BallView;
import app.ball.BrickManager;
import app.ball.Launcher;
import app.game.ControlsHelper;
import app.game.GameSession;
import app.game.layered.BadgeActor;
import app.game.layered.ChainActor;
import app.game.layered.PooledButton;
import app.model.Shooter;
import core.SceneLink;
import events.SoundEffect;
import model.BallState;
import model.Brick;
import model.Character;
import model.PowerUp;
import trail.TrailSettings;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.Controls;
import com.fennorio.onemorebrick2.model.serializable.PowerUpType;

/**
 * The play controller: takes the aim, shoots the stream of balls from the launch point, moves them
 * through the physics world, applies what they hit and brings them back. The first ball back sets
 * the next launch point; when all are back the turn ends (app.ball.BallState).
 */
public final class BallController implements BallScene {
    /** Seconds between two balls of a stream. */
    public static final float LAUNCH_INTERVAL = 0.08f;
    /** Seconds a steady aim takes to lock. */
    public static final float AIM_LOCK_TIME = 0.7f;
    /** Length of one physics step, in seconds. */
    public static final float STEP = 1f / 120f;
    /** Quick Shot, when set on, shoots the whole stream within a second from this level on. */
    public static final int QUICK_SHOT_LEVEL = 500;
    /** The least share of its speed a ball keeps upwards or downwards, so it cannot circle flat. */
    public static final float MIN_CLIMB = 0.08f;

    public final GameSession session;
    public final app.ball.BallState state;
    /** The play field; its paused flag stops the touches. */
    public final BallView input;
    public final AimController aimInput = new AimController();
    public final Launcher launcher;
    /**
     * The controller's own phase (AIMING, SHOOTING, IDLE); state.phase is the game's, and shoot
     * acts only when both are AIMING.
     */
    public final Shooter stateMachine = new Shooter();
    public final Character character;
    public final BallSpecs specs;
    public final BallStatePool pool;
    /**
     * Balls in flight, counted ones and split copies alike; retire, recall and clearBalls remove
     * them and return each to the pool.
     */
    public final Array<BallState> balls = new Array<>();
    public ControlsHelper controlsHelper;
    /**
     * Checked in update outside the physics step, so a recall asked for at any time runs between
     * frames.
     */
    public boolean recallRequested;
    /** A shot is under way. */
    public boolean started;
    /** The launch point of the next turn, set by the first ball back. */
    public final Vector2 nextLaunch = new Vector2();
    /**
     * Set by the first counted ball to reach the floor in this shot; endShot moves the launcher
     * only when it is set.
     */
    public boolean firstBack;
    /**
     * Physics steps so far; onBrickHit uses it to ignore a second hit on the same brick within one
     * step.
     */
    public int steps;

    /**
     * Parallel lists: entry i of takers took entry i of taken. onPowerUp fills them during the
     * world step and applyPowerUps empties them after it, since Box2D bodies cannot be created
     * while the world is stepping.
     */
    private final Array<BallState> takers = new Array<>();
    private final Array<PowerUp> taken = new Array<>();
    /**
     * Scratch vector shared by step and split; its value holds only until its next use.
     */
    private final Vector2 velocity = new Vector2();
    /**
     * Frame time not yet spent on whole physics steps.
     */
    private float accumulator;

    /**
     * Wires itself in three places, link.scene, state.controller and the world's contact listener,
     * so the last controller built for a state gets all of its calls.
     */
    public BallController(GameSession session, app.ball.BallState state, BallView view, SceneLink link,
            BallSpecs specs, TrailSettings trailSettings) {
        this.session = session;
        this.state = state;
        this.input = view;
        this.specs = specs;
        launcher = state.launcher;
        character = session.character;
        pool = new BallStatePool(specs, trailSettings);
        link.scene = this;
        aimInput.listener = link;
        aimInput.aimLine = view.aimIndicator;
        aimInput.controls = session.profile.data.getControls();
        state.controller = this;
        state.world.setContactListener(new BallContactListener(this));
    }

    public float radius() {
        return specs.getRadius();
    }

    /** Ball speed: the ball's own, times the speed curve at the level. */
    public float speed() {
        // Example: specs speed 10 and a curve factor of 1.5 at the current count give 15 units per
        // second. step reads it every step, so a change of count applies at once.
        return specs.getSpeed() * BrickManager.SpeedCurve.speedFor(state.brickManager.speedCurve.count);
    }

    /** The player's turn begins: the balls wait at the launch point. */
    public void startTurn() {
        // Clears the per-shot flags left by the last shot. Stopping the launcher also drops any
        // unlaunched balls.
        stateMachine.change(Shooter.Phase.AIMING);
        started = false;
        recallRequested = false;
        firstBack = false;
        launcher.setActive(false);
        // Reloads the profile's controls, which drops any slider override set in aim.
        aimInput.controls = session.profile.data.getControls();
        aimInput.launchPoint.set(launcher.position);
        aimInput.inBounds = false;
        aimInput.dragging = false;
        input.endAim(false);
        input.trailDot.setVisible(false);
        // The lead dot marks the launch point; the trail dot, which marks the next launch point,
        // stays hidden until a ball comes back.
        placeDot(input.leadDot, launcher.position);
        input.leadDot.setVisible(true);
        showCount(state.ballCount);
        session.highlight(false, session.rightButton);
        // The undo hint follows session.buttonActive.
        session.actions.showHint(session.buttonActive, session.leftButton);
        if (controlsHelper != null) {
            controlsHelper.update(true, true, false);
        }
    }

    /**
     * Shows the aim: the line from the launch point at angle, as long as length asks, the mascot
     * looking along it and, for the slingshots, the touch point at (x, y). The slider aims with the
     * touch controls until the turn ends or ControlsToggle puts the saved ones back.
     */
    @Override
    public void aim(float angle, float length, float x, float y, Controls controls, boolean fromSlider) {
        // Aim updates are dropped during a shot and after it ends (IDLE).
        if (stateMachine.phase != Shooter.Phase.AIMING) {
            return;
        }
        if (fromSlider) {
            aimInput.controls = controls;
        }
        ChainActor line = input.aimIndicator;
        // The first update of a turn shows the line, puts the mascot in its aiming pose and hides
        // the undo hint; later updates only move the line.
        if (!line.isVisible()) {
            line.setVisible(true);
            character.setState(Character.CharacterState.AIMING);
            session.actions.showHint(false, session.leftButton);
            if (controlsHelper != null && !fromSlider) {
                controlsHelper.update(false, true, false);
            }
        }
        line.setPosition(launcher.position.x, launcher.position.y);
        line.setRotation(angle);
        // Once the aim has locked (dragging), the line keeps its length and only its rotation
        // follows.
        if (!aimInput.dragging) {
            line.layoutSegments(length);
        }
        input.inputHandler.aimOffset = angle;
        input.inputHandler.updateAiming(angle, true);
        // When the marker is off any stage it is added again, with its actions cleared and scale
        // reset to 1, so it appears at full size.
        if (controls.isDisplayTouchPoint() && !fromSlider) {
            Actor marker = input.touchMarker;
            if (marker.getStage() == null) {
                marker.clearActions();
                marker.setScale(1f);
                input.aimGroup.addActor(marker);
            }
            // Centres the marker on the touch point.
            marker.setPosition(x - marker.getWidth() / 2f, y - marker.getHeight() / 2f);
        }
    }

    @Override
    public void endAim(boolean showTapCue) {
        character.setState(Character.CharacterState.IDLE);
        input.endAim(showTapCue);
    }

    /**
     * Shoots the stream at angle. restored is set when a shot cut off by leaving the app is shot
     * again: the undo game of that turn is already saved.
     */
    public void shoot(float angle, boolean restored, Controls controls) {
        // Both phases must be AIMING, so a second shoot during a shot or during the end of a turn
        // does nothing.
        if (stateMachine.phase != Shooter.Phase.AIMING || state.phase != app.ball.BallState.Phase.AIMING) {
            return;
        }
        // The undo is saved before anything moves, so it holds the board as it was when the shot
        // was taken.
        if (!restored) {
            session.saveUndo();
        }
        // Example: at level 600 with Quick Shot on and 200 balls, the interval is min(0.08, 1/200)
        // = 0.005 s, so the stream takes about 1 s. With 10 balls it stays 0.08, since 1/10 is
        // larger. Below level 500 it is always 0.08.
        boolean quick = state.level() >= QUICK_SHOT_LEVEL && session.profile.data.isQuickShot();
        launcher.direction.set(MathUtils.cosDeg(angle), MathUtils.sinDeg(angle));
        launcher.remaining = state.ballCount;
        launcher.interval = quick ? Math.min(LAUNCH_INTERVAL, 1f / state.ballCount) : LAUNCH_INTERVAL;
        // With the timer at 0, the first ball leaves on the next update.
        launcher.timer = 0f;
        launcher.active = true;
        stateMachine.change(Shooter.Phase.SHOOTING);
        state.phase = app.ball.BallState.Phase.SHOOTING;
        started = true;
        recallRequested = false;
        firstBack = false;
        aimInput.dragging = false;
        aimInput.inBounds = false;
        input.endAim(false);
        input.touchMarker.remove();
        character.setState(Character.CharacterState.SHOOTING);
        input.inputHandler.aimOffset = angle;
        // Saves with the shot marked under way and its angle; BallState.load fires a saved
        // mid-shot angle again.
        session.saveGame(true, angle);
        session.actions.showHint(false, session.leftButton);
        session.highlight(true, session.rightButton);
        if (controlsHelper != null) {
            controlsHelper.update(false, false, false);
        }
    }

    /** Runs one frame of the play. */
    public void update(float delta) {
        stateMachine.time += delta;
        // While the game is between turns or over, BallState.update gets the frame and no ball
        // work runs.
        switch (state.phase) {
            case INIT_NEXT_LEVEL:
            case MOVING_DOWN:
            case GAME_OVER:
                state.update(delta);
                return;
            default:
                break;
        }
        // Holding an aim in bounds without locking for AIM_LOCK_TIME (0.7 s) of frames locks it:
        // dragging is set, the aim shows as active and the lock sound plays.
        if (stateMachine.phase == Shooter.Phase.AIMING && input.active && aimInput.inBounds && !aimInput.dragging) {
            aimInput.dragTime += delta;
            if (aimInput.dragTime >= AIM_LOCK_TIME) {
                aimInput.dragging = true;
                input.setAimActive(true);
                session.sounds.playSound(SoundEffect.AIMLOCK);
            }
        }
        if (stateMachine.phase == Shooter.Phase.IDLE && state.phase == app.ball.BallState.Phase.AIMING
                && balls.size == 0) {
            // An aim given up (the slider let go) settles back to aiming.
            input.endAim(false);
            character.setState(Character.CharacterState.IDLE);
            stateMachine.change(Shooter.Phase.AIMING);
        }
        if (recallRequested) {
            recall();
        }
        // A paused launcher neither counts down nor launches, so a dialog holds the stream where
        // it is.
        if (launcher.active && !launcher.paused) {
            launcher.timer -= delta;
            // The loop lets one long frame launch several balls. Example: with interval 0.005 and
            // a 0.016 s frame, the timer goes -0.016, -0.011, -0.006, -0.001 and ends at 0.004, so
            // four balls leave.
            while (launcher.remaining > 0 && launcher.timer <= 0f) {
                launchBall();
                launcher.remaining--;
                launcher.timer += launcher.interval;
            }
            // After the last ball leaves, the launcher stops and its dot goes; the count then
            // shows 0, which hides it.
            if (launcher.remaining == 0) {
                launcher.setActive(false);
                input.leadDot.setVisible(false);
            }
            showCount(launcher.remaining);
        }
        for (int i = 0; i < state.brickManager.bricks.size; i++) {
            state.brickManager.bricks.get(i).falling = false;
        }
        // A frame counts for at most 0.1 s, so after a stall the world runs at most 12 steps
        // instead of catching up on the whole gap. Any remainder under one step carries over to
        // the next frame.
        accumulator += Math.min(delta, 0.1f);
        while (accumulator >= STEP) {
            accumulator -= STEP;
            step();
        }
        for (int i = 0; i < balls.size; i++) {
            BallState ball = balls.get(i);
            if (input.hasTrail) {
                ball.trailSettings.track(ball.trailPoints, ball.bounds.x, ball.bounds.y, specs.getTrail().getLength());
            }
            input.applyBallColor(ball);
        }
        input.buildTrail(balls);
        // The shot ends once the launcher has nothing left and every ball, split copies included,
        // has left play.
        if (state.phase == app.ball.BallState.Phase.SHOOTING && !launcher.active && balls.size == 0) {
            endShot();
        }
    }

    /** One physics step, then what the balls hit and where they are. */
    public void step() {
        steps++;
        // Steps with 6 velocity and 2 position iterations; onBrickHit and onPowerUp are called
        // during this call.
        state.world.step(STEP, 6, 2);
        // Queued power-ups are applied after the step, when bodies can be created again, and dead
        // pieces are removed next.
        applyPowerUps();
        state.brickManager.removeDeadEntities();
        float speed = speed();
        float radius = radius();
        // Walks backwards so retire can remove index i without skipping the next ball.
        for (int i = balls.size - 1; i >= 0; i--) {
            BallState ball = balls.get(i);
            Body body = ball.body;
            Vector2 position = body.getPosition();
            velocity.set(body.getLinearVelocity());
            // A skulled ball leaves on the next step without reaching the floor, so it sets no
            // launch point and gets no dot.
            if (ball.kind == BallState.Kind.SKULLED) {
                retire(i, false);
                continue;
            }
            // The floor is not a body. A ball at or below FLOOR + radius and moving down either
            // uses a bounce or leaves; with no bounces left, it is set on the floor at its x and
            // retired as having come back.
            if (position.y - radius <= app.ball.BallState.FLOOR && velocity.y <= 0f) {
                if (ball.bounces <= 0) {
                    ball.bounds.setPosition(position.x, app.ball.BallState.FLOOR + radius);
                    retire(i, true);
                    continue;
                }
                // The ball's vertical speed flips and it is put back on the floor line. Example:
                // with 2 bounces from DOUBLE_BOUNCE it bounces twice and leaves on its third
                // touch.
                ball.bounces--;
                ball.kind = BallState.Kind.BOUNCED;
                velocity.y = -velocity.y;
                body.setTransform(position.x, app.ball.BallState.FLOOR + radius, 0f);
                session.sounds.playSound(SoundEffect.BOUNCE);
            }
            // Keeps at least 8% of the speed vertical, with the same sign; a y of exactly 0 turns
            // upward. Example: at speed 10, (9.9, 0.2) gets y 0.8, and setLength then scales the
            // vector back to 10, so the path gets steeper.
            if (Math.abs(velocity.y) < speed * MIN_CLIMB) {
                velocity.y = (velocity.y < 0f ? -speed : speed) * MIN_CLIMB;
            }
            // Every ball is set back to the current speed each step, whatever the collisions did
            // to it.
            velocity.setLength(speed);
            body.setLinearVelocity(velocity);
            ball.isAscending = velocity.y > 0f;
            ball.bounds.setPosition(body.getPosition());
        }
    }

    /** A ball hit a brick. */
    public void onBrickHit(BallState ball, Brick brick) {
        // Ignores the same brick again within the same step, so one step deals at most one hit per
        // ball and brick.
        if (ball.lastHit == brick && ball.lastHitStep == steps) {
            return;
        }
        ball.lastHit = brick;
        ball.lastHitStep = steps;
        // damage is raised to 2, or 3 with ULTRA_SHIELD, by a shield power-up; hitBrick reports
        // whether the brick broke.
        boolean broke = state.brickManager.hitBrick(brick, ball.damage);
        // A shielded hit also plays the shield sound and shows a spark four radii wide around the
        // ball, which fades over 0.2 s and then removes itself.
        if (ball.damage > 1) {
            session.sounds.playSound(SoundEffect.HIT_SHIELD);
            PooledButton spark = input.effectPool.obtain();
            float size = ball.bounds.radius * 4f;
            spark.setBounds(ball.bounds.x - size / 2f, ball.bounds.y - size / 2f, size, size);
            spark.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
            input.touchLayer.addActor(spark);
        }
        if (broke && brick.def.hasGem()) {
            session.collectGem();
        }
    }

    /** A ball went through a power-up; it takes effect after the physics step. */
    public void onPowerUp(BallState ball, PowerUp powerUp) {
        takers.add(ball);
        taken.add(powerUp);
    }

    private void applyPowerUps() {
        for (int i = 0; i < takers.size; i++) {
            BallState ball = takers.get(i);
            PowerUp powerUp = taken.get(i);
            // Skips a ball whose body is null, and a power-up the ball already took: taken.add
            // returns false on a repeat, so repeated contacts apply each power-up once per ball.
            if (ball.body == null || !ball.taken.add(powerUp)) {
                continue;
            }
            // locked marks the power-up as taken; BallState.nextLevel later removes taken
            // power-ups.
            powerUp.locked = true;
            PowerUpType type = powerUp.def.getPowerUpType();
            switch (type) {
                case SPLIT: {
                    // Example: a split adds one copy turned 20° from the ball's direction; with
                    // TRIPLE_SPLIT a second copy turned -20° joins it, so three balls fly on.
                    int copies = specs.hasSkill(BallSkill.TRIPLE_SPLIT) ? 2 : 1;
                    for (int c = 0; c < copies; c++) {
                        split(ball, powerUp, c == 0 ? 20f : -20f);
                    }
                    session.sounds.playSound(SoundEffect.SPLIT);
                    break;
                }
                case SHIELD:
                    ball.damage = specs.hasSkill(BallSkill.ULTRA_SHIELD) ? 3 : 2;
                    ball.visible = true;
                    session.sounds.playSound(SoundEffect.SHIELD);
                    break;
                case BOUNCER:
                    ball.bounces = specs.hasSkill(BallSkill.DOUBLE_BOUNCE) ? 2 : 1;
                    ball.kind = BallState.Kind.BOUNCER;
                    session.sounds.playSound(SoundEffect.BOUNCE);
                    break;
                case SKULL: {
                    // SKULL_CRUSHER always protects the ball, and FIFTY_FIFTY alone protects it
                    // half the time. Otherwise the ball is marked, and step retires it on the next
                    // step.
                    boolean immune = specs.hasSkill(BallSkill.SKULL_CRUSHER)
                            || (specs.hasSkill(BallSkill.FIFTY_FIFTY) && MathUtils.randomBoolean());
                    if (!immune) {
                        ball.kind = BallState.Kind.SKULLED;
                    }
                    session.sounds.playSound(SoundEffect.SKULL);
                    break;
                }
                default:
                    // A PowerUpType without a case here throws.
                    throw new IllegalStateException("Unhandled PowerUp " + type);
            }
            input.applyBallColor(ball);
        }
        // Both lists are cleared together so their indices stay paired.
        takers.clear();
        taken.clear();
    }

    /** A copy of the ball, turned by angle from its way; it is not counted and leaves at the floor. */
    private void split(BallState ball, PowerUp powerUp, float angle) {
        // The copy starts where the ball is, going its way turned by angle, at the current speed.
        // Being special, it sets no launch point and gets no dot. It is given this power-up as
        // taken, so it cannot take it again.
        velocity.set(ball.body.getLinearVelocity()).rotateDeg(angle);
        BallState copy = addBall(ball.body.getPosition().x, ball.body.getPosition().y, velocity.angleDeg());
        copy.isSpecial = true;
        copy.taken.add(powerUp);
    }

    private void launchBall() {
        float angle = launcher.direction.angleDeg();
        // UNSTABLE_SHOT turns each ball up to 5° to either side of the aim.
        if (specs.hasSkill(BallSkill.UNSTABLE_SHOT)) {
            angle += MathUtils.random(-5f, 5f);
        }
        addBall(launcher.position.x, launcher.position.y, angle);
    }

    private BallState addBall(float x, float y, float angle) {
        // Each ball gets a pooled state, a new circle body created with that state as its data
        // (which BallContactListener checks for), and a pooled dot actor that draws it.
        BallState ball = pool.obtain();
        float radius = radius();
        ball.bounds.set(x, y, radius);
        ball.body = state.physics.createCircleBody(x, y, radius, ball, state.physics.ballFixture);
        ball.body.setLinearVelocity(MathUtils.cosDeg(angle) * speed(), MathUtils.sinDeg(angle) * speed());
        BadgeActor visual = (BadgeActor) input.dotPool.obtain();
        visual.badgeData = ball;
        visual.setSize(radius * 2f, radius * 2f);
        visual.setPosition(x - radius, y - radius);
        visual.setVisible(true);
        ball.visual = visual;
        input.trailGroup.addActor(visual);
        input.applyBallColor(ball);
        balls.add(ball);
        return ball;
    }

    /**
     * Takes the ball at index out of play. A counted ball that reached the floor rolls to the next
     * launch point, which the first one back sets.
     */
    private void retire(int index, boolean reachedFloor) {
        BallState ball = balls.removeIndex(index);
        // Split copies and balls that did not reach the floor get no dot and set no launch point.
        if (reachedFloor && !ball.isSpecial) {
            if (!firstBack) {
                firstBack = true;
                float radius = radius();
                // Example: board width 7, radius 0.1; a first ball back at x 7.05 sets the next
                // launch point to (6.9, 1.3).
                nextLaunch.set(MathUtils.clamp(ball.bounds.x, radius, state.brickManager.bounds.width - radius),
                        app.ball.BallState.FLOOR + radius);
                placeDot(input.trailDot, nextLaunch);
                input.trailDot.setVisible(true);
            }
            input.addBallDot(ball, false);
        }
        dropBall(ball);
    }

    private void dropBall(BallState ball) {
        // Destroys the body, removes the dot and returns the state to the pool; every caller has
        // already taken the ball out of balls.
        state.world.destroyBody(ball.body);
        ball.visual.remove();
        pool.free(ball);
    }

    /** Brings every ball back at once (the recall button). */
    public void recall() {
        // Stops the launcher first so no new ball appears. Counted balls still get a dot, but none
        // sets the launch point, so it moves only if some ball had already come back.
        recallRequested = false;
        launcher.setActive(false);
        input.leadDot.setVisible(false);
        for (int i = balls.size - 1; i >= 0; i--) {
            BallState ball = balls.removeIndex(i);
            if (!ball.isSpecial) {
                input.addBallDot(ball, true);
            }
            dropBall(ball);
        }
    }

    /** Takes every ball out of play without a turn end (a new or loaded game). */
    public void clearBalls() {
        // Also empties the power-up queue and leaves the controller IDLE; startTurn sets it back
        // to AIMING.
        for (int i = balls.size - 1; i >= 0; i--) {
            dropBall(balls.removeIndex(i));
        }
        takers.clear();
        taken.clear();
        launcher.setActive(false);
        stateMachine.change(Shooter.Phase.IDLE);
        started = false;
    }

    /** All balls are back: the turn ends. */
    private void endShot() {
        // If no ball came back on the floor (all recalled before any landed, or all skulled), the
        // launch point stays where it was.
        if (firstBack) {
            launcher.position.set(nextLaunch);
        }
        input.trailDot.setVisible(false);
        stateMachine.change(Shooter.Phase.IDLE);
        started = false;
        character.setState(Character.CharacterState.IDLE);
        session.highlight(false, session.rightButton);
        // BallState.update picks this up on the next frame and advances the level.
        state.phase = app.ball.BallState.Phase.INIT_NEXT_LEVEL;
        state.phaseTime = 0f;
    }

    private void placeDot(Actor dot, Vector2 center) {
        // Centres the actor on the point.
        dot.setPosition(center.x - dot.getWidth() / 2f, center.y - dot.getHeight() / 2f);
    }

    /** The ball count beside the launch point; hidden at zero. */
    private void showCount(int count) {
        // Example: while 5 balls remain to launch, 5 shows two radii above the launch point; at 0
        // the count is hidden.
        input.ballSprite.setVisible(count > 0);
        if (count > 0) {
            input.ballSprite.labelOffset = launcher.position.x;
            input.ballSprite.setY(launcher.position.y + radius() * 2f);
            input.ballSprite.setNumber(count);
        }
    }
}
