/*
 * Holds one game's model. It builds a zero-gravity physics world with walls on three sides and
 * keeps the launcher, the level, the ball count and the undo counters. It also runs the turn
 * phases the controller does not: the controller runs SHOOTING and sets INIT_NEXT_LEVEL when every
 * ball is back, then update advances the level, moves the board down and waits MOVE_TIME before
 * the next turn or game over. restart, load and toSaveGame move a game between the profile and
 * this state. Both restart and load call the controller, so BallController must have set itself
 * here first.
 */
package app.ball;

import app.control.BallController;
import app.game.GameSession;
import app.skin.PlayerProfile;
import game.physics.PhysicsBodyFactory;
import model.Character;
import model.Strings;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.fennorio.onemorebrick2.model.serializable.AntiCheatInt;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.SaveGame;

/**
 * The state of one game: the board with its physics world, the launcher, the level (the score) and
 * the number of balls, and the phase of the turn. The turn ends in INIT_NEXT_LEVEL: the level and
 * the balls go up by one, a new row comes in and every piece moves down (MOVING_DOWN); then the
 * player aims again, or the game is over when a brick reached the bottom row.
 */
public final class BallState {

    /**
     * The controller runs AIMING and SHOOTING; update runs INIT_NEXT_LEVEL and MOVING_DOWN.
     * GAME_OVER stays until reset or startTurn sets AIMING again.
     */
    public enum Phase {
        AIMING,
        SHOOTING,
        INIT_NEXT_LEVEL,
        MOVING_DOWN,
        GAME_OVER
    }

    /** Height of the floor: the bottom edge of the board. */
    public static final float FLOOR = 1.2f;
    /** Seconds the pieces take to move down one row. */
    public static final float MOVE_TIME = 0.25f;

    public final GameSession session;
    public final World world;
    public final PhysicsBodyFactory physics;
    public final BrickManager brickManager;
    public final Launcher launcher = new Launcher();
    /** The level reached, which is the score. */
    public final AntiCheatInt score = new AntiCheatInt();
    public BallController controller;
    public Phase phase = Phase.AIMING;
    /**
     * Seconds since the current phase began. update adds each frame's delta, and every place that
     * changes the phase sets it back to zero.
     */
    public float phaseTime;
    /**
     * Balls per shot. restart sets it to the start level and nextLevel adds one; load takes it
     * from the save, at least 1.
     */
    public int ballCount = 1;
    /**
     * Saved as the continued-game flag and read back by load; restart clears it.
     */
    public boolean revived;
    /** Undos made in this game. */
    public int undoCount;
    /** Undos paid with an ad in this game. */
    public int undoLevel;

    public BallState(GameSession session, BallView view, BallSpecs specs) {
        this.session = session;
        // Box2D's native code has to be initialised before the World below is created.
        Box2D.init();
        // No gravity: the controller sets each ball's speed itself every step. The true flag lets
        // resting bodies sleep.
        world = new World(new Vector2(0f, 0f), true);
        physics = new PhysicsBodyFactory(world);
        brickManager = new BrickManager(physics, view, session.sounds, specs);
        brickManager.game = session.actions;
        Rectangle board = brickManager.bounds;
        // Walls left, right and above the board; the floor is the controller's to watch.
        physics.createRectangleBody(new Strings(new Rectangle(board.x - 1f, 0f, 1f, board.y + board.height + 1f)));
        physics.createRectangleBody(new Strings(new Rectangle(board.x + board.width, 0f, 1f, board.y + board.height + 1f)));
        physics.createRectangleBody(new Strings(new Rectangle(board.x - 1f, board.y + board.height, board.width + 2f, 1f)));
    }

    /**
     * The level is read back through the score's verifiedTotal; every level read in this class
     * goes through it.
     */
    public int level() {
        return score.verifiedTotal();
    }

    /**
     * Starts a new game; first is set for the first game of the screen, otherwise a lost game ends
     * here and counts as played. When RoundOffers has left a checkpoint offer it is shown first; it
     * comes back here. The game starts at the profile's checkpoint level, at least 1, and that
     * checkpoint is then used up.
     */
    public void restart(boolean first) {
        // Returns before anything is reset or counted, so the board stays as it is while the offer
        // runs.
        if (session.checkpointOffer != null) {
            session.checkpointOffer.run();
            return;
        }
        if (!first) {
            // Read with getPlayCount and written with setGamesPlayed, one more than before.
            session.profile.data.setGamesPlayed(session.profile.data.getPlayCount() + 1);
        }
        reset();
        // A checkpoint of 0 or below starts at level 1. Example: checkpoint 40 starts level 40
        // with 40 balls, and clearing it to 0 makes the next restart begin at 1.
        int level = Math.max(1, session.profile.data.getCheckpoint());
        session.profile.data.setCheckpoint(0);
        score.setTotal(level);
        ballCount = level;
        undoCount = 0;
        undoLevel = 0;
        revived = false;
        // A fresh game has nothing to undo; nextLevel turns this on after the first finished turn.
        session.buttonActive = false;
        // Centred on the board with the ball resting on the floor. Example: board x 0, width 7,
        // radius 0.1 gives (3.5, 1.3).
        launcher.position.set(brickManager.bounds.x + brickManager.bounds.width / 2f, FLOOR + controller.radius());
        // speedCurve.count follows the level here, in load and in nextLevel; BallController.speed
        // reads it.
        brickManager.speedCurve.count = level;
        brickManager.generateRow(level, BrickManager.TOP_ROW);
        // Writes null to the profile's UNDO_GAME slot for the new game.
        session.profile.saveGame(PlayerProfile.UNDO_GAME, null);
        startTurn();
    }

    /** Clears the board and the balls in flight. */
    public void reset() {
        // clearBalls also empties the controller's queued power-up hits, which refer to pieces
        // brickManager.clear removes next.
        controller.clearBalls();
        brickManager.clear();
        // Stopping the launcher also sets remaining to 0, so no unlaunched ball carries over.
        launcher.setActive(false);
        launcher.paused = false;
        phase = Phase.AIMING;
        phaseTime = 0f;
    }

    /** Takes over a saved game; a shot that was under way when it was saved starts again. */
    public void load(SaveGame game) {
        reset();
        // Saved counts below 1 are raised to 1, as in restart.
        score.setTotal(Math.max(1, game.getLevel()));
        ballCount = Math.max(1, game.getBallCount());
        undoCount = game.getNumberOfUndos();
        undoLevel = game.getNumberOfWatchedAdUndos();
        revived = game.isContinuedGame();
        // The saved x is clamped into [radius, width - radius]. Example: width 7, radius 0.1, a
        // saved 7.5 becomes 6.9.
        float radius = controller.radius();
        launcher.position.set(Math.min(Math.max(game.getBallPositionX(), radius), brickManager.bounds.width - radius),
                FLOOR + radius);
        brickManager.speedCurve.count = level();
        brickManager.load(game);
        // turnUndone is written as !buttonActive in toSaveGame, so a turn saved after an undo
        // comes back with the undo button off.
        session.buttonActive = !game.isTurnUndone();
        startTurn();
        // A shot cut off by leaving the app is fired again at its saved angle; restored true keeps
        // shoot from saving a second undo for that turn.
        if (game.isExitMidShot()) {
            controller.shoot(game.getExitMidShotAngle(), true, session.profile.data.getControls());
        }
    }

    /** The game as it stands, for the profile. */
    public SaveGame toSaveGame() {
        // Only these fields and what brickManager.save adds are written; phase, phaseTime and
        // balls in flight are not.
        SaveGame game = new SaveGame();
        game.setLevel(level());
        game.setBallCount(ballCount);
        game.setBallPositionX(launcher.position.x);
        game.setContinuedGame(revived);
        game.setNumberOfUndos(undoCount);
        game.setNumberOfWatchedAdUndos(undoLevel);
        game.setTurnUndone(!session.buttonActive);
        brickManager.save(game);
        return game;
    }

    /** Runs the end of a turn and the move down; the shot itself is the controller's. */
    public void update(float delta) {
        // BallController.update hands frames here only in INIT_NEXT_LEVEL, MOVING_DOWN and
        // GAME_OVER; the last does nothing here.
        phaseTime += delta;
        switch (phase) {
            case INIT_NEXT_LEVEL:
                // nextLevel switches the phase to MOVING_DOWN at once, so it runs only once per
                // turn.
                nextLevel();
                break;
            case MOVING_DOWN:
                // The phase stays MOVING_DOWN, and this check repeats each frame, until MOVE_TIME
                // (0.25 s) has passed. Then power-ups are removed with removePowerUps(false, 1),
                // and a brick at the bottom ends the game; otherwise the next turn begins.
                if (phaseTime >= MOVE_TIME) {
                    brickManager.removePowerUps(false, 1);
                    if (brickManager.reachedBottom()) {
                        // GAME_OVER is set before onGameOver, so controller.update keeps sending
                        // frames here rather than to play.
                        phase = Phase.GAME_OVER;
                        session.onGameOver();
                    } else {
                        startTurn();
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Level and balls up by one, the taken power-ups go, a new row comes in and all moves down. */
    public void nextLevel() {
        // The level before the increase, which onScoreChanged receives.
        int oldLevel = level();
        brickManager.removePowerUps(true, 0);
        // Example: a turn at level 9 with 9 balls ends at level 10 with 10 balls, and the new row
        // is made for level 10.
        score.advance();
        ballCount++;
        // The shot of this turn left an undo behind.
        session.buttonActive = true;
        int level = level();
        brickManager.speedCurve.count = level;
        // The row is made one above TOP_ROW; moveDown then brings it onto TOP_ROW together with
        // the rest of the board.
        brickManager.generateRow(level, BrickManager.TOP_ROW + 1);
        brickManager.moveDown();
        phase = Phase.MOVING_DOWN;
        phaseTime = 0f;
        session.actions.onScoreChanged(oldLevel);
        // The HUD shows the larger of the saved best and the new level; the saved best itself is
        // not changed here.
        session.hud.setBest(Math.max(session.profile.data.getBestScore(), level));
    }

    /** The player's turn: the mascot stands by the launcher, the game is saved and the top bar shows it. */
    public void startTurn() {
        // A session marked as game over runs again once a turn starts.
        if (session.state == GameSession.State.GAME_OVER) {
            session.state = GameSession.State.GAME_RUNNING;
        }
        // The gem counter in the top bar starts at 0 each turn.
        session.gemCounter.setValue(0);
        phase = Phase.AIMING;
        phaseTime = 0f;
        Character character = session.character;
        character.standBeside(launcher.position.x, FLOOR, brickManager.bounds.width);
        character.setState(Character.CharacterState.IDLE);
        controller.startTurn();
        // Saves with no shot under way (false, angle 0); shoot later saves again with true and its
        // angle.
        session.saveGame(false, 0f);
        GameSession.refresh(session, true, false, false);
    }
}
