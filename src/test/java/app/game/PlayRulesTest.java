/*
 * Tests the rules a round depends on, mostly below the UI. The aim geometry runs on a bare
 * AimController. The row generator runs on a seeded random over 120 rows, and the counts are
 * checked against limits. Power-ups and the cleared board are played through the shared
 * PlayRoundTest helpers. shootThrough and recall work as a pair: each power-up check needs the
 * previous turn ended and the game back in the aiming phase before the next shot.
 */
package app.game;

import static app.game.PlayRoundTest.play;
import static app.game.PlayRoundTest.shootAt;
import static app.game.PlayRoundTest.untilAiming;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ball.AimController;
import app.ball.BrickManager;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.Controls;
import com.fennorio.onemorebrick2.model.serializable.PowerUpType;
import com.fennorio.onemorebrick2.support.GameHost;

import grid.Coord;
import model.BallState;
import model.Brick;
import model.PowerUp;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a round rests on: the aim's limits, the rows, the power-ups and the cleared board. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    /** The angle that a finger pressed at (x, y) and moved by length at angle aims at, or -1: out of bounds. */
    static float aim(AimController aim, Controls controls, float x, float y, float angle, float length) {
        aim.controls = controls;
        aim.aimOrigin.set(x, y); // where GameInputListener keeps a slingshot's press
        // The drag ends length units from the press along angle; a negative length drags the
        // opposite way.
        aim.updateDrag(x + MathUtils.cosDeg(angle) * length, y + MathUtils.sinDeg(angle) * length, false);
        // Rounding to whole degrees lets callers compare with a delta of 0. For example, a drag at
        // 3 degrees is clamped and comes back as 7.
        return aim.inBounds ? Math.round(aim.targetPos.angleDeg()) : -1;
    }

    /** Puts a power-up in row 3 over the launch point, shoots straight up through it and plays until the first ball is past it. */
    static Array<BallState> shootThrough(GameHost host, GameSession session, PowerUpType type) throws InterruptedException {
        session.ballState.brickManager.removePowerUps(false, BrickManager.TOP_ROW + 1); // none of the rows' own in the way
        // The power-up goes in column 4, row 3, on the straight-up path from a launch point at x
        // 3.5.
        session.ballState.brickManager.spawnPowerUp(4, 3, type);
        shootAt(host, session, 3.5f, 9f);
        Array<BallState> balls = session.controller.balls;
        // Steps in 0.01 s frames until a ball exists and the first ball's bounds reach y 4.5,
        // above row 3. The cap is 60 frames. The returned array is the controller's live one, so
        // later frames change what callers hold.
        for (int i = 0; i < 60 && (balls.size == 0 || balls.first().bounds.y < 4.5f); i++) host.play(0.01f);
        return balls;
    }

    /** Taps the recall button and plays until the next turn. */
    static void recall(GameHost host, GameSession session) throws InterruptedException {
        host.tap(host.find("magnetballs"));
        untilAiming(host, session);
    }

    /**
     * The same drags are tried with each control scheme. The drag direction is flipped for the
     * slingshot, so each expected angle means the same thing for every scheme.
     */
    @Test
    public void theAimKeepsWithinItsLimitsForEachControlScheme() {
        AimController aim = new AimController();
        aim.launchPoint.set(3.5f, 1.4f); // the launch point, which touch aims from
        for (Controls controls : Controls.values()) {
            // Up is the finger away from the launch point (touch), pulled back (slingshot) or pushed ahead (inverted).
            float way = controls == Controls.SLINGSHOT ? -1f : 1f;
            boolean touch = controls == Controls.TOUCH;
            // Touch presses on the launch point itself; the other schemes press at (3, 6).
            float x = touch ? 3.5f : 3f;
            float y = touch ? 1.4f : 6f;
            String name = controls.name();
            assertEquals(name, 90f, aim(aim, controls, x, y, 90f, 2f * way), 0f);
            // The same drag reversed points down, which is out of bounds for every scheme.
            assertEquals(name, -1f, aim(aim, controls, x, y, 90f, -2f * way), 0f);
            // Aims at 3 and 183 degrees are clamped to 7 and 173, so the aim always stays 7
            // degrees clear of horizontal on either side.
            assertEquals(name, 7f, aim(aim, controls, x, y, 3f, 2f * way), 0f);
            assertEquals(name, 173f, aim(aim, controls, x, y, 183f, 2f * way), 0f);
            // Shorter than touch's least length; past touch's security angle of 12 but within the slingshots' 20.
            assertEquals(name, touch ? -1f : 90f, aim(aim, controls, x, y, 90f, 0.4f * way), 0f);
            // Ten degrees below the left horizontal clamps to 173 for the non-touch schemes but is
            // refused by touch.
            assertEquals(name, touch ? -1f : 173f, aim(aim, controls, x, y, 190f, 2f * way), 0f);
        }
    }

    /**
     * Seed 5 fixes MathUtils.random, so the chance-based counts below come out the same on every
     * run.
     */
    @Test
    public void rowsLeaveAGapAndTakeHitPointsFromTheLevelGemsAndPowerUpsByChance() {
        GameSession session = play(GameHost.start());
        BrickManager board = session.ballState.brickManager;
        MathUtils.random.setSeed(5);
        for (int i = 0; i < 30; i++) {
            board.clear();
            // Thirty tries at row 1, level 10, on an empty board must each add at least one brick.
            board.generateRow(1, 10);
            assertTrue("an empty board gets a brick", board.bricks.size > 0);
        }
        board.clear();
        int rows = 120;
        // The arrays run 40 rows past the last one generated, so bricks whose shapes reach above
        // their own row stay in range.
        int[] cells = new int[rows + 40];
        boolean[][] taken = new boolean[rows + 40][9];
        // Each row is generated with its own number as the level, which is why every brick's hit
        // points must equal its row.
        for (int row = 20; row < 20 + rows; row++) board.generateRow(row, row);
        int gems = 0;
        for (Brick brick : board.bricks) {
            assertEquals(brick.def.getRow(), brick.def.getHitPoints());
            if (brick.def.hasGem()) gems++;
            for (Coord c : brick.def.getShape().getCoords()) {
                int x = brick.def.getCol() + c.x;
                int y = brick.def.getRow() + c.y;
                // No two bricks may cover the same cell, including cells outside the board's x
                // range.
                assertFalse(taken[y][x]);
                taken[y][x] = true;
                if (BrickManager.isInBoardX(x)) cells[y]++;
            }
        }
        Set<PowerUpType> types = EnumSet.noneOf(PowerUpType.class);
        boolean[] rowHasPowerUp = new boolean[rows + 40];
        for (PowerUp powerUp : board.powerUps) {
            int row = powerUp.def.getRow();
            assertFalse(taken[row][powerUp.def.getCol()]);
            // At most one power-up per row, and never on a cell a brick covers.
            assertFalse(rowHasPowerUp[row]);
            rowHasPowerUp[row] = true;
            types.add(powerUp.def.getPowerUpType());
        }
        for (int row = 20; row < 20 + rows; row++) assertTrue("a gap in row " + row, cells[row] <= 6);
        // Any block of three rows starting at row 20 holds at most 11 on-board cells.
        for (int row = 20; row < 20 + rows; row += 3) assertTrue(cells[row] + cells[row + 1] + cells[row + 2] <= 11);
        assertTrue(gems > board.bricks.size * 0.15f && gems < board.bricks.size * 0.35f);
        // Over 120 rows this allows between 30 and 66 power-ups, and every PowerUpType must appear
        // at least once.
        assertTrue(board.powerUps.size > rows * 0.25f && board.powerUps.size < rows * 0.55f);
        assertEquals(EnumSet.allOf(PowerUpType.class), types);
    }

    /**
     * Each power-up is shot through on its own turn, with a recall between turns. SPLIT adds a
     * special second ball 20 degrees off vertical. SHIELD gives damage 2. BOUNCER turns into
     * BOUNCED off the floor and stays in play. SKULL stops balls from climbing past it.
     */
    @Test
    public void powerUpsSplitShieldBounceAndSkullTheBallThatTakesThem() throws Exception {
        GameHost host = GameHost.start();
        GameSession session = play(host);
        Array<BallState> balls = shootThrough(host, session, PowerUpType.SPLIT);
        assertEquals(2, balls.size);
        assertTrue(balls.get(1).isSpecial);
        // The split ball's velocity must be 20 degrees from straight up, to within 1 degree, on
        // either side.
        assertEquals(20f, Math.abs(balls.get(1).body.getLinearVelocity().angleDeg() - 90f), 1f);
        recall(host, session);

        assertEquals(2, shootThrough(host, session, PowerUpType.SHIELD).first().damage);
        assertTrue(balls.first().visible);
        recall(host, session);

        BallState ball = shootThrough(host, session, PowerUpType.BOUNCER).first();
        assertEquals(BallState.Kind.BOUNCER, ball.kind);
        for (int i = 0; i < 40 && ball.kind != BallState.Kind.BOUNCED; i++) host.play(0.05f);
        assertEquals("it bounced off the floor", BallState.Kind.BOUNCED, ball.kind);
        // A bounced ball is still in the ball list instead of leaving at the floor.
        assertTrue(balls.contains(ball, true));
        recall(host, session);

        // Unlike shootThrough, this places the skull without clearing other power-ups first.
        session.ballState.brickManager.spawnPowerUp(4, 3, PowerUpType.SKULL);
        shootAt(host, session, 3.5f, 9f);
        float highest = 0f;
        // The highest y of any ball is sampled every 0.02 s while the shot lasts, for at most 60
        // frames.
        for (int i = 0; i < 60 && session.ballState.phase == app.ball.BallState.Phase.SHOOTING; i++) {
            for (BallState each : balls) highest = Math.max(highest, each.bounds.y);
            host.play(0.02f);
        }
        assertTrue("skulled balls leave at the skull", highest < 5f);
    }

    /**
     * The board is emptied by hand, which must not count as clearing it. One weak brick is then
     * added and shot. Breaking it stops the screen, plays dance or surprise, hides the controls,
     * shows "+1" and adds 2 gems. After 2.5 s the round goes on at level 2.
     */
    @Test
    public void theLastBrickBrokenExcitesTheMascotAndGivesTheRoundsGemsAgain() throws Exception {
        GameHost host = GameHost.start();
        GameSession session = play(host);
        BrickManager board = session.ballState.brickManager;
        // Iterating over a copy keeps removals from shifting the list being walked.
        for (Brick brick : new Array<>(board.bricks)) board.remove(brick, false);
        board.refresh();
        assertTrue("bricks taken away do not clear the board", session.screen.running);
        // A DOUBLE_HORIZONTAL brick at column 4, row 5, with 1 hit point, so one hit breaks it.
        board.spawnBrick(4, 5, BrickShape.DOUBLE_HORIZONTAL, 1, true);
        int gems = session.profile.data.getGems();

        shootAt(host, session, 3.5f, 9f);
        // Up to 30 steps of 0.05 s, 1.5 s in all, for the clear to stop the screen.
        for (int i = 0; i < 30 && session.screen.running; i++) host.play(0.05f);
        assertFalse(session.screen.running);
        String animation = session.view.inputHandler.getAnimationState().getCurrent(0).getAnimation().getName();
        assertTrue(animation, animation.equals("dance") || animation.equals("surprise"));
        assertFalse(session.screen.controls.isVisible());
        assertEquals("+1", session.screen.summary.label.getText().toString());
        assertEquals(gems + 2, session.profile.data.getGems());

        host.play(2.5f);
        assertTrue(session.screen.running);
        assertTrue(session.screen.controls.isVisible());
        untilAiming(host, session);
        assertEquals(2, session.ballState.level());
    }
}
