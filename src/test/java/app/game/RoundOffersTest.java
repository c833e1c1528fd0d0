/*
 * Each test builds a SaveGame with one 1000-hit-point brick that a shot cannot break. It stores
 * that game as the current one with a chosen gem balance and opens it through Play. The brick's
 * row decides the outcome: at row 2, one shot at level 12 ends the game; at row 8, play goes on.
 * That puts the continue, checkpoint, undo and rate dialogs in a known state. Results are checked
 * through stored(), which rereads the saved settings, and through the event and parameter lists
 * that the analytics instance records under Robolectric.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import app.ball.BallState;
import app.game.layered.LabelledButtonGroup;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fennorio.onemorebrick2.model.serializable.BrickDef;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.SaveGame;
import com.fennorio.onemorebrick2.model.serializable.Settings;
import com.fennorio.onemorebrick2.support.GameHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The offers around a round, played from the launcher: game over, continue, checkpoint, undo and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class RoundOffersTest {

    /**
     * host and session are both set by play, so every other helper needs play to run first.
     */
    private GameHost host;
    private GameSession session;

    /** A running game at this level with one strong brick at row (row 1 is the bottom). */
    private static SaveGame saved(int level, int row) {
        SaveGame saved = new SaveGame();
        saved.setLevel(level);
        // One ball from x 3.5, so a shot takes few frames; the brick's 1000 hit points keep it on
        // the board.
        saved.setBallCount(1);
        saved.setBallPositionX(3.5f);
        saved.getBricks().add(new BrickDef(3, row, BrickShape.DOUBLE_HORIZONTAL, 1000, false));
        return saved;
    }

    /** Plays the saved game from the home screen, the player having these gems. */
    private void play(SaveGame saved, int gems) {
        host = GameHost.start();
        ServiceBundle game = host.game();
        game.profile.setGems(gems);
        // The game is saved before Play is tapped, so the play screen opens this game instead of a
        // new one.
        game.profile.saveGame(PlayerProfile.CURRENT_GAME, saved);
        host.frames(5);
        host.tap(host.find("play"));
        host.frames(5);
        session = ((GameScreen) game.getScreen()).session;
    }

    /** Shoots straight up and plays until the player aims again or the game is over. */
    private void shoot() throws InterruptedException {
        host.touch(MotionEvent.ACTION_DOWN, 540, 800);
        host.touch(MotionEvent.ACTION_UP, 540, 800);
        // The loop stops at AIMING or GAME_OVER, capped at 40 steps of 0.1 s. The extra frames
        // afterwards let any dialog appear before find looks for it.
        for (int i = 0; i < 40 && session.ballState.phase != BallState.Phase.AIMING
                && session.ballState.phase != BallState.Phase.GAME_OVER; i++) {
            host.play(0.1f);
        }
        host.frames(2);
    }

    /** A tap on the board beside the dialog shown, then a while of play: the dialog holds the board, no shot starts. */
    private void tapBoard() throws InterruptedException {
        BallState.Phase phase = session.ballState.phase;
        host.touch(MotionEvent.ACTION_DOWN, 540, 800);
        host.touch(MotionEvent.ACTION_UP, 540, 800);
        host.play(0.3f);
        // Neither the phase nor the ball count may change, which shows the tap never reached the
        // board.
        assertEquals(phase, session.ballState.phase);
        assertEquals(0, session.controller.balls.size);
    }

    /** Taps the round button over this label in the dialog shown. */
    private void choose(String label) {
        // The text is found first; its LabelledButtonGroup parent supplies the button to tap. A
        // label outside such a group throws ClassCastException.
        host.tap(((LabelledButtonGroup) host.find(label).getParent()).button);
        host.frames(3);
    }

    private void close() {
        host.tap(host.find("closedialog"));
        host.frames(3);
    }

    private List<String> events() {
        return FirebaseAnalytics.getInstance(host.launcher).events;
    }

    /** The parameters sent with the last event of this name. */
    private Bundle params(String event) {
        // The event names and parameter bundles are parallel lists, so lastIndexOf picks the
        // bundle of the newest event with that name.
        return FirebaseAnalytics.getInstance(host.launcher).params.get(events().lastIndexOf(event));
    }

    /** The settings as saved, read back as the next start would. */
    private Settings stored() {
        // A new PlayerProfile on the same store reads only what was written, so these checks test
        // saving, not the live object.
        return new PlayerProfile(host.game().profile.store).data;
    }

    private void assertLevel(int level) {
        assertEquals(level, session.ballState.level());
        // As in PlayRoundTest, gemCountLabel is expected to show the level.
        assertEquals(String.valueOf(level), session.hud.gemCountLabel.getText().toString());
        assertEquals(BallState.Phase.AIMING, session.ballState.phase);
    }

    /** The brick one row above the bottom reaches it after one shot at level 12. */
    private void gameOver(int gems) throws InterruptedException {
        play(saved(12, 2), gems);
        shoot();
        assertEquals(GameSession.State.GAME_OVER, session.state);
        assertEquals("die", session.view.inputHandler.getAnimationState().getCurrent(0).getAnimation().getName());
        assertTrue(events().contains("GAME_OVER"));
        // The continue offer must be on screen after game over.
        assertNotNull(host.find("Continue?"));
    }

    private void assertContinued() throws InterruptedException {
        host.play(0.5f);
        assertNull(host.find("Continue?"));
        assertEquals(GameSession.State.GAME_RUNNING, session.state);
        // After a continue, play resumes at level 14 with every remaining brick above row 2.
        assertLevel(14);
        assertTrue(session.ballState.brickManager.bricks.size > 0);
        for (int i = 0; i < session.ballState.brickManager.bricks.size; i++) {
            assertTrue(session.ballState.brickManager.bricks.get(i).def.getRow() > 2);
        }
    }

    @Test
    public void gameOverKillsTheMascotAndAnAdContinuesWithoutTheLowRows() throws Exception {
        gameOver(0);
        choose("Watch ad");
        assertContinued();
        assertTrue(events().contains("WATCH_AD_CONTINUE"));
    }

    @Test
    public void gemsPayToContinue() throws Exception {
        gameOver(150);
        choose("100");
        assertContinued();
        // 150 gems minus the 100-gem price leaves 50 saved.
        assertEquals(50, stored().getGems());
    }

    @Test
    public void decliningOffersTheCheckpointWhichRestartsThere() throws Exception {
        gameOver(150);
        close();
        // Closing the continue offer brings up the checkpoint offer, at level 10 for this level 12
        // game.
        assertNotNull(host.find("Restart at level 10?"));
        choose("100");
        assertNull(host.find("Restart at level"));
        assertLevel(10);
        assertEquals(10, session.ballState.ballCount);
        assertEquals(50, stored().getGems());
        // The checkpoint is used up: it is saved as 0 once taken.
        assertEquals(0, stored().getCheckpoint());
    }

    @Test
    public void decliningBothOffersRestartsAtLevelOne() throws Exception {
        gameOver(150);
        close();
        close();
        assertNull(host.find("Restart at level"));
        assertLevel(1);
        // Declining both offers spends no gems and counts one play.
        assertEquals(150, stored().getGems());
        assertEquals(1, stored().getPlayCount());
    }

    @Test
    public void gemsUndoTheLastShot() throws Exception {
        play(saved(12, 8), 80);
        shoot();
        assertLevel(13);

        host.tap(host.find("undo"));
        assertNotNull(host.find("Undo last shot?"));
        // With the undo dialog open, a board tap must not start a shot.
        tapBoard();
        choose("50");
        assertNull(host.find("Undo last shot?"));
        assertLevel(12);
        assertEquals(1, session.ballState.undoCount);
        // The undo puts the brick back at row 8, where it stood before the shot lowered it.
        assertEquals(8, session.ballState.brickManager.bricks.first().def.getRow());
        assertEquals(1, session.ballState.brickManager.bricks.size);
        // 80 gems minus 50 for the undo leaves 30.
        assertEquals(30, stored().getGems());
        assertTrue(events().contains("UNDO"));
        Bundle undo = params("UNDO");
        // The parameters come as strings: the level before the undo, a score block name, the
        // earlier undo count and whether an ad paid.
        assertEquals("13", undo.getString("score"));
        assertEquals("SCORE_BLOCK_I", undo.getString("scoreBlock"));
        assertEquals("0", undo.getString("undos"));
        assertEquals("false", undo.getString("ad"));
        assertTrue(session.stage.getActors().peek() instanceof Image);
    }

    /**
     * The saved undo slot is overwritten with text that cannot be read as a game. Choosing the
     * undo must then leave level 13, the brick at row 7 and the saved current game unchanged, and
     * play must still go on to level 14.
     */
    @Test
    public void anUnreadableUndoKeepsTheBoardAndTheSavedGame() throws Exception {
        play(saved(12, 8), 80);
        shoot();
        host.game().profile.store.preferences.putString(PlayerProfile.UNDO_GAME, "not a saved game").flush();
        host.tap(host.find("undo"));
        choose("50");
        assertLevel(13);
        assertEquals(7, session.ballState.brickManager.bricks.first().def.getRow());
        assertEquals(13, host.game().profile.loadGame(PlayerProfile.CURRENT_GAME).getLevel());
        shoot(); // play goes on
        assertLevel(14);
    }

    /**
     * 20 gems cannot pay the 50-gem undo, so the gem shop opens instead. The level and the gems
     * stay the same. The shop's ad adds 40 gems, closing the shop leaves the undo dialog up rather
     * than the pause dialog, and the top bar reads 60.
     */
    @Test
    public void undoIsRefusedWithoutEnoughGems() throws Exception {
        play(saved(12, 8), 20);
        shoot();
        host.tap(host.find("undo"));
        choose("50");
        assertTrue(session.gemShop.g);
        assertEquals(13, session.ballState.level());
        assertEquals(20, stored().getGems());
        // the shop's ad pays 40 gems, which the top bar shows once the shop is closed
        host.tap(host.find("+40 gems").getParent().getChildren().first());
        host.back();
        assertFalse(session.gemShop.g);
        assertNull(host.find("resume"));
        assertNotNull(host.find("Undo last shot?"));
        assertEquals("60", session.hud.scoreLabel.getText().toString());
    }

    /**
     * The save already counts one ad undo, so one more ad undo is allowed. After that the undo
     * dialog comes without the "Watch ad" choice. With a brick on row 1, the undo button opens no
     * dialog at all.
     */
    @Test
    public void adsUndoTwiceAtMostAndNeverNearTheBottom() throws Exception {
        SaveGame saved = saved(12, 8);
        saved.setNumberOfWatchedAdUndos(1);
        play(saved, 0);
        shoot();
        host.tap(host.find("undo"));
        choose("Watch ad");
        assertLevel(12);
        assertTrue(events().contains("WATCH_AD_UNDO"));
        shoot();
        host.tap(host.find("undo"));
        assertNotNull(host.find("Undo last shot?"));
        assertNull(host.find("Watch ad"));
        close();
        assertEquals(GameSession.State.GAME_RUNNING, session.state);

        session.ballState.brickManager.bricks.first().def.setRow(1);
        host.tap(host.find("undo"));
        assertNull(host.find("Undo last shot?"));
    }

    /**
     * At level 499 no prompt shows; the shot to 500 brings it up. Five stars start an ACTION_VIEW
     * activity, mark the rating done and log RATE_APP. The next shot, to level 501, brings no
     * prompt.
     */
    @Test
    public void theRatePromptShowsOnceAtFiveHundred() throws Exception {
        play(saved(499, 8), 0);
        assertNull(host.find("Enjoying?"));
        shoot();
        Actor title = host.find("Enjoying?");
        tapBoard();
        while (!(title instanceof app.ball.GameScreen.RateDialog)) title = title.getParent();
        // Index 4 is the fifth star.
        host.tap(((app.ball.GameScreen.RateDialog) title).stars[4]);
        host.frames(2);
        assertNull(host.find("Enjoying?"));
        Intent page = Shadows.shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(stored().isRatingDone());
        assertTrue(events().contains("RATE_APP"));

        PlayRoundTest.untilAiming(host, session); // play goes on
        shoot();
        assertLevel(501);
        assertNull(host.find("Enjoying?"));
    }
}
