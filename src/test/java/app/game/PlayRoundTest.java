/*
 * Drives whole rounds through a simulated app under Robolectric. Each test starts a GameHost, may
 * preset profile data such as the checkpoint before tapping Play, then feeds touches and advances
 * simulated time with frames and play. The static helpers play, shootAt and untilAiming are also
 * used by PlayRulesTest and RoundOffersTest. They run in that order: shootAt needs the session
 * that play returns, and untilAiming waits out the shot that shootAt starts. Assertions read the
 * session's ball state, brick manager, ball controller and HUD directly. describe flattens the
 * board to one string, so a game reloaded after a restart can be compared with the one that was
 * left.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import app.ball.BallState;
import app.ball.BrickManager;
import app.game.layered.ChainActor;
import app.game.layered.TileBarActor;

import com.badlogic.gdx.math.Vector2;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.support.GameHost;

import grid.Coord;
import model.Brick;
import model.Piece;
import model.PowerUp;
import spine.actor.CharacterActor;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a round from the home screen's Play button, with touches on the board as a player makes them. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {

    /** Taps Play on the home screen; the play screen's session. */
    static GameSession play(GameHost host) {
        host.frames(2); // the home screen lays out
        host.tap(host.find("play"));
        // The cast assumes the tap has already switched the game to a GameScreen; if Play did not
        // open the play screen, this throws ClassCastException instead of returning a session.
        return ((GameScreen) host.game().getScreen()).session;
    }

    /** A finger down and up on the board at (x, y) in board units: the touch controls aim there and shoot. */
    static void shootAt(GameHost host, GameSession session, float x, float y) {
        // Converts board units to pixels through the stage's viewport, so the same board point is
        // hit whatever the surface size. libGDX screen coordinates have y pointing down, which
        // matches the y that MotionEvent expects.
        Vector2 at = session.view.stage.stageToScreenCoordinates(new Vector2(x, y));
        // Down and up at one point with no frames between them form a tap, so aiming and release
        // happen in one step.
        host.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        host.touch(MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** Plays until the player may aim again. */
    static void untilAiming(GameHost host, GameSession session) throws InterruptedException {
        // The wait is capped at 80 steps of 0.1 s, which is 8 simulated seconds. The assertion
        // that follows turns a shot that never ends into a test failure rather than a hang.
        for (int i = 0; i < 80 && session.ballState.phase != BallState.Phase.AIMING; i++) host.play(0.1f);
        assertEquals(BallState.Phase.AIMING, session.ballState.phase);
    }

    /**
     * Checkpoint 3 starts the game at level 3 with 3 balls. The test finds a brick whose bottom
     * shape row lies on the board, aims at it, and watches its hit points fall until it is
     * removed.
     */
    @Test
    public void shotBallsTakeHitPointsAndBreakTheBrick() throws Exception {
        GameHost host = GameHost.start();
        host.game().profile.data.setCheckpoint(3);
        GameSession session = play(host);
        assertEquals(3, session.ballState.ballCount);
        Brick target = null;
        Coord cell = null;
        // The last matching cell wins. If no brick has a bottom-row cell inside the board, target
        // stays null and the next assertion throws NullPointerException.
        for (Brick brick : session.ballState.brickManager.bricks) {
            for (Coord c : brick.def.getShape().getCoords()) {
                if (c.y == 0 && BrickManager.isInBoardX(brick.def.getCol() + c.x)) {
                    target = brick;
                    cell = c;
                }
            }
        }
        // A new row's bricks carry hit points equal to the level, here 3.
        assertEquals(3, target.def.getHitPoints());

        // Aims half a unit left of the cell's column and 0.7 above the brick's row, a point on
        // that brick's bottom row.
        shootAt(host, session, target.def.getCol() + cell.x - 0.5f, target.def.getRow() + 0.7f);
        int leastLeft = 3;
        // The true argument makes libGDX Array.contains compare by identity. The loop runs at most
        // 150 frames of 0.01 s, 1.5 s in all, and stops as soon as the brick leaves the list.
        for (int i = 0; i < 150 && session.ballState.brickManager.bricks.contains(target, true); i++) {
            leastLeft = Math.min(leastLeft, target.def.getHitPoints());
            host.play(0.01f); // one frame
        }
        // A value of 1 or 2 shows the hit points went down one hit at a time before the brick was
        // removed, rather than the brick vanishing at once.
        assertTrue(leastLeft == 1 || leastLeft == 2);
        assertFalse(session.ballState.brickManager.bricks.contains(target, true));
        // The brick's actor must be detached from the stage as well as dropped from the model
        // list.
        assertNull(target.actor.getStage());
    }

    /**
     * Up to three turns are played, at levels 2, 3 and 4. After each turn, every piece seen before
     * must sit one row lower and any new piece must sit at TOP_ROW. At least one turn must bring a
     * new brick.
     */
    @Test
    public void aTurnEndsWithANewRowAndAHigherLevel() throws Exception {
        GameHost host = GameHost.start();
        GameSession session = play(host);
        BrickManager board = session.ballState.brickManager;
        boolean newRow = false;
        for (int level = 2; level <= 4 && !newRow; level++) {
            // An IdentityHashMap keys pieces by reference, so two pieces that compare equal still
            // keep their own starting rows.
            Map<Piece, Integer> rows = new IdentityHashMap<>();
            for (Brick brick : board.bricks) rows.put(brick, brick.def.getRow());
            for (PowerUp powerUp : board.powerUps) rows.put(powerUp, powerUp.def.getRow());
            shootAt(host, session, 3.5f, 9f);
            untilAiming(host, session);

            assertEquals(level, session.ballState.level());
            assertEquals(level, session.ballState.ballCount);
            // The label named gemCountLabel is expected to show the level number.
            assertEquals(String.valueOf(level), session.hud.gemCountLabel.getText().toString());
            for (Brick brick : board.bricks) {
                Integer before = rows.get(brick);
                // A brick with no recorded row appeared during this turn, so it must be in the row
                // added at the top.
                if (before == null) {
                    assertEquals(BrickManager.TOP_ROW, brick.def.getRow());
                    newRow = true;
                } else {
                    assertEquals(before - 1, brick.def.getRow());
                }
            }
            for (PowerUp powerUp : board.powerUps) {
                Integer before = rows.get(powerUp);
                assertEquals(before == null ? BrickManager.TOP_ROW : before - 1, powerUp.def.getRow());
            }
        }
        assertTrue(newRow);
    }

    /**
     * The first ball's y is the probe. Pausing must freeze it exactly (delta 0) for 0.3 s;
     * resuming must move it by more than 0.01 within 0.1 s. The back key toggles pause and resume
     * as well.
     */
    @Test
    public void pauseHoldsTheBallsAndResumeLetsThemGoOn() throws Exception {
        GameHost host = GameHost.start();
        GameSession session = play(host);
        shootAt(host, session, 3.5f, 9f);
        // 0.15 s after the tap gives at least one ball in flight for first() to return.
        host.play(0.15f);
        model.BallState ball = session.controller.balls.first();

        host.tap(host.find("pause"));
        assertEquals(GameSession.State.GAME_PAUSED, session.state);
        float y = ball.bounds.y;
        host.play(0.3f);
        assertEquals(y, ball.bounds.y, 0f);

        host.tap(host.find("resume"));
        assertEquals(GameSession.State.GAME_RUNNING, session.state);
        // The resume control must be gone once the game runs again.
        assertNull(host.find("resume"));
        host.play(0.1f);
        assertNotEquals(y, ball.bounds.y, 0.01f);

        host.back();
        assertEquals(GameSession.State.GAME_PAUSED, session.state);
        host.back();
        assertEquals(GameSession.State.GAME_RUNNING, session.state);
    }

    /**
     * Checkpoint 10 starts at level 10. The test shoots low, checks that balls are both in flight
     * and still queued, then recalls them. The turn must end at once and advance to level 11 with
     * 11 balls.
     */
    @Test
    public void recallBringsEveryBallBackAndEndsTheTurn() throws Exception {
        GameHost host = GameHost.start();
        host.game().profile.data.setCheckpoint(10);
        GameSession session = play(host);
        // Before any shot the right button takes no touches; it becomes the recall control once
        // balls are out.
        assertFalse(session.rightButton.isTouchable());
        host.frames(2); // the banner shows and takes its height: the controls go above it, the board above them
        View banner = host.launcher.adManager.adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getHeight() > 0);
        float bannerTop = host.graphics.getHeight() - banner.getHeight(); // in the surface's pixels, y down
        // In screen coordinates a smaller y is higher up, so "<= bannerTop" means the button sits
        // at or above the banner's top edge.
        assertTrue(session.rightButton.localToScreenCoordinates(new Vector2()).y <= bannerTop);
        shootAt(host, session, 0.3f, 1.3f); // the board's lowest aimable point, just above the controls
        host.play(0.2f);
        assertTrue(session.controller.balls.size > 0);
        assertTrue(session.ballState.launcher.remaining > 0);

        host.tap(host.find("magnetballs"));
        // Recall removes every ball in the same tap, with no frames played, and stops the launcher
        // from releasing the rest.
        assertEquals(0, session.controller.balls.size);
        assertFalse(session.ballState.launcher.active);
        untilAiming(host, session);
        assertEquals(11, session.ballState.level());
        assertEquals(11, session.ballState.ballCount);
    }

    /**
     * finish ends the first app instance. A fresh GameHost then opens Play and must rebuild the
     * same level, ball count, launch point and pieces from what was saved, and must not come back
     * paused.
     */
    @Test
    public void theGameComesBackAsItWasWhenTheAppStartsAgain() throws Exception {
        GameHost host = GameHost.start();
        GameSession session = play(host);
        shootAt(host, session, 2.5f, 9f);
        untilAiming(host, session);
        String before = describe(session);
        host.finish();

        GameSession again = play(GameHost.start());
        assertEquals(before, describe(again));
        assertEquals(GameSession.State.GAME_RUNNING, again.state);
    }

    /**
     * Equips UNSTABLE_SHOT through the profile, then pick, before Play. Checkpoint 5 gives 5
     * balls. The aim line must be a TileBarActor pointing at the finger, the mascot's eye bone
     * must follow it, and the 5 balls must leave near that angle but not all at the same one.
     */
    @Test
    public void theUnstableShotsLineShowsTheAimTheMascotLooksAlongItAndTheBallsSpread() throws Exception {
        GameHost host = GameHost.start();
        host.game().profile.data.getBallSpecs().setSkill1(BallSkill.UNSTABLE_SHOT);
        host.game().ballSelection.pick();
        host.game().profile.data.setCheckpoint(5);
        GameSession session = play(host);
        Vector2 launch = session.ballState.launcher.position;
        assertTrue(session.character.facingRight); // beside the launch point, on the side with more room
        // The mascot stands LAUNCHER_GAP to the left of the launch point, to within 1e-4 board
        // units.
        assertEquals(launch.x - model.Character.LAUNCHER_GAP, session.view.inputHandler.getX(), 1e-4f);

        Vector2 at = session.view.stage.stageToScreenCoordinates(new Vector2(2.5f, 8f));
        host.touch(MotionEvent.ACTION_DOWN, at.x, at.y);
        // Twenty frames with the finger held let the aim line and the eye catch up with the press.
        host.frames(20);
        ChainActor line = session.view.aimIndicator;
        // The expected rotation is the angle in degrees from the launch point to the touched
        // point; 90 means straight up.
        float angle = new Vector2(2.5f, 8f).sub(launch).angleDeg();
        assertTrue(line instanceof TileBarActor);
        assertTrue(line.isVisible());
        assertEquals(angle, line.getRotation(), 0.1f); // the touch lands on a whole pixel
        CharacterActor mascot = session.view.inputHandler;
        // An aim straight up (90 degrees) leaves the eye at its base rotation; any other aim turns
        // it by the aim minus 90.
        assertEquals(mascot.eyeBaseRotation + line.getRotation() - 90f, mascot.eyeBone.getRotation(), 0.01f);

        host.touch(MotionEvent.ACTION_UP, at.x, at.y);
        Map<model.BallState, Float> shots = new IdentityHashMap<>();
        for (int i = 0; i < 60 && shots.size() < 5; i++) {
            host.play(0.01f); // one frame: a new ball has hit nothing yet
            // putIfAbsent keeps each ball's velocity angle from the first frame it is seen, before
            // any bounce can change its direction.
            for (model.BallState ball : session.controller.balls) shots.putIfAbsent(ball, ball.body.getLinearVelocity().angleDeg());
        }
        assertEquals(5, shots.size());
        for (float shot : shots.values()) assertEquals(line.getRotation(), shot, 5f);
        // More than one distinct angle among the 5 shows that the unstable shot spreads the balls.
        assertTrue(new HashSet<>(shots.values()).size() > 1);
    }

    /**
     * Checkpoint 500 gives more than 500 balls. With quick shot on, every ball is launched within
     * 1.2 s at 2.4 times the spec speed. With quick shot off, the same 1.2 s must leave more than
     * 400 balls unlaunched.
     */
    @Test
    public void quickShotStreamsEveryBallWithinASecondFromLevelFiveHundredAtTheCurvesTopSpeed() throws Exception {
        GameHost host = GameHost.start();
        host.game().profile.data.setCheckpoint(500);
        host.game().profile.data.markRated(); // no rate prompt at 500 to hold the board
        GameSession session = play(host);
        assertTrue(session.profile.data.isQuickShot()); // on unless switched off in the settings
        shootAt(host, session, 3.5f, 9f);
        host.play(1.2f);
        assertEquals(0, session.ballState.launcher.remaining);
        // Any ball in flight moves at the spec's speed times 2.4, to within 0.01.
        assertEquals(session.specs.getSpeed() * 2.4f, session.controller.balls.first().body.getLinearVelocity().len(), 0.01f);

        host.tap(host.find("magnetballs"));
        untilAiming(host, session);
        session.profile.data.setQuickShot(false);
        shootAt(host, session, 3.5f, 9f);
        host.play(1.2f);
        assertTrue(session.ballState.launcher.remaining > 400);
    }

    /**
     * Builds one line from the level, the ball count, the launch position, and then for each brick
     * its shape, column, row, hit points and gem flag, and for each power-up its type, column and
     * row. Pieces are listed in list order, so equality also needs a restored game to keep that
     * order.
     */
    static String describe(GameSession session) {
        StringBuilder text = new StringBuilder();
        BallState state = session.ballState;
        text.append(state.level()).append(' ').append(state.ballCount).append(' ').append(state.launcher.position);
        for (Brick brick : state.brickManager.bricks) {
            text.append(' ').append(brick.def.getShape()).append(brick.def.getCol()).append(',').append(brick.def.getRow())
                    .append(':').append(brick.def.getHitPoints()).append(brick.def.hasGem());
        }
        for (PowerUp powerUp : state.brickManager.powerUps) {
            text.append(' ').append(powerUp.def.getPowerUpType()).append(powerUp.def.getCol()).append(',').append(powerUp.def.getRow());
        }
        return text.toString();
    }
}
