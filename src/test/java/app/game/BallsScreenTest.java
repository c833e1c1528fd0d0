/*
 * Robolectric tests that drive the Balls screen through GameHost: they start the game, set gems,
 * tap the home Balls button, then tap actors found by text or image name. Each outcome is checked
 * three ways. A PlayerProfile read fresh from the DataStore shows what was saved, the game's live
 * objects show what is on screen, and the analytics instance's recorded events show what was
 * logged. The g flags mark which panels are open.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.skin.PlayerProfile;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.fennorio.onemorebrick2.model.serializable.BallSkill;
import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BallSpecs;
import com.fennorio.onemorebrick2.model.serializable.SpeedUpgrade;
import com.fennorio.onemorebrick2.model.serializable.Trail;
import com.fennorio.onemorebrick2.support.GameHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s3.DataStore;

@RunWith(RobolectricTestRunner.class)
public class BallsScreenTest {

    private GameHost host;
    private PausePanel balls;

    /** The home screen with this many gems, then a tap on its Balls button. */
    private void openBalls(int gems) {
        host = GameHost.start();
        host.game().profile.setGems(gems);
        // One frame lays out the home screen so find can reach its buttons.
        host.frames(1);
        host.tap(host.find("balls"));
        balls = ((GameplayScreen) host.game().getScreen()).pausePanel;
        // Fails the test at once if the Balls panel did not open.
        assertTrue(balls.g);
    }

    private void tap(String text) {
        Actor actor = host.find(text);
        // On failure the message lists what is on screen, via host.shown().
        assertNotNull(text + " in " + host.shown(), actor);
        host.tap(actor);
    }

    private static PlayerProfile saved() {
        // A new profile over the stored preferences, so asserts see what was saved rather than the
        // in-memory copy.
        return new PlayerProfile(new DataStore(RuntimeEnvironment.getApplication()));
    }

    private boolean logged(String event) {
        return FirebaseAnalytics.getInstance(host.launcher).events.contains(event);
    }

    @Test
    public void pickABallUnlockingItsSkinForItsPrice() {
        openBalls(120);
        tap("Tiger");
        // Tiger costs 50: 120 − 50 = 70, and the header label shows the same 70.
        assertEquals(70, saved().data.getGems());
        assertTrue(saved().data.getUnlockedBallSkins().contains(BallSkin.TIGER));
        assertEquals(BallSkin.TIGER, saved().data.getBallSpecs().getSkin());
        assertEquals(BallSkin.TIGER, host.game().ballSelection.current.getSkin());
        assertEquals("70", balls.header.scoreLabel.getText().toString());
        assertTrue(logged("UNLOCK_BALL"));

        tap("White"); // unlocked: picked for nothing
        assertEquals(BallSkin.DEFAULT, saved().data.getBallSpecs().getSkin());
        tap("Fat Cat"); // 100 gems: short, the gem shop opens instead
        assertTrue(balls.shop.g);
        assertFalse(host.game().profile.data.getUnlockedBallSkins().contains(BallSkin.FAT_CAT));
        assertEquals(70, host.game().profile.data.getGems());
    }

    @Test
    public void buildABallWithEnoughGemsAndFailShortOfGems() {
        openBalls(0);
        tap("Build a Custom Ball");
        BallBuilderScreen builder = balls.builder;
        host.tap(builder.buildButton.button);
        assertTrue("short of gems: the gem shop", balls.shop.g);
        assertNull(host.game().profile.data.getCustomBallSpecs());
        // Back closes only the shop, leaving the builder open.
        host.back();
        assertFalse(balls.shop.g);
        assertTrue(builder.g);

        // Set on the live profile while the builder stays open, so the next tap can afford the
        // build.
        host.game().profile.setGems(100);
        host.tap(builder.buildButton.button);
        assertFalse(builder.g);
        PlayerProfile saved = saved();
        // The build costs 10 here: 100 − 10 = 90.
        assertEquals(90, saved.data.getGems());
        assertNotNull(saved.data.getCustomBallSpecs());
        assertTrue(saved.data.isCustomBallSelected());
        assertTrue(host.game().ballSelection.current.isCustomBall());
        assertNotNull(host.find("Open in Ball Builder"));
        assertTrue(logged("BUILT_CUSTOM_BALL"));
    }

    @Test
    public void recycleGivesTheCustomBallsGemsBack() {
        // The custom ball is saved before the game starts, so the game loads it as the selected
        // ball.
        PlayerProfile profile = saved();
        BallSpecs custom = new BallSpecs();
        custom.setSpeedUpgrade(SpeedUpgrade.findByLevel(3));
        custom.markAsCustom();
        profile.data.setCustomBallSpecs(custom);
        profile.data.setCustomBallSelected(true);
        profile.save();
        // The refund is the ball's full price, shown as +price and paid onto the 0 gems.
        int price = custom.getTotalPrice();

        openBalls(0);
        tap("Open in Ball Builder");
        assertEquals("+" + price, balls.builder.costButton.costLabel.getText().toString());
        host.tap(balls.builder.costButton.button);
        assertEquals(price, saved().data.getGems());
        assertNull(saved().data.getCustomBallSpecs());
        host.back(); // the builder closes; the standard ball plays again
        assertFalse(host.game().ballSelection.current.isCustomBall());
        assertNotNull(host.find("Build a Custom Ball"));
    }

    @Test
    public void skillsAndTrailsUnlockForTheirPriceAndTheBuilderPricesEveryChoice() {
        openBalls(1000);
        tap("Lucky Charm");
        tap("Unstable Shot");
        tap("Rainbow");
        PlayerProfile saved = saved();
        // 1000 − 300 − 100 − 150 leaves 450 gems.
        assertEquals(1000 - 300 - 100 - 150, saved.data.getGems());
        assertTrue(saved.data.getUnlockedBallSkills().contains(BallSkill.LUCKY_CHARM));
        assertTrue(saved.data.getUnlockedTrails().contains(Trail.RAINBOW));
        assertTrue(logged("UNLOCK_SKILL") && logged("UNLOCK_TRAIL"));

        tap("Build a Custom Ball");
        BallBuilderScreen builder = balls.builder;
        // The default build costs 10. One size down raises it to 50, and the second skill adds
        // 480, giving 530.
        assertEquals("10", builder.buildButton.titleLabel.getText().toString());
        tap("barsminus"); // size 3 -> 2
        assertEquals("50", builder.buildButton.titleLabel.getText().toString());
        pick("ballsui/skills/none", "ballsui/skills/luckycharm"); // skill 1: one skill is free
        pick("ballsui/skills/none", "ballsui/skills/unstableshot"); // skill 2
        assertEquals(String.valueOf(50 + 480), builder.buildButton.titleLabel.getText().toString());
        pick("ballsui/trails/none", "ballsui/trails/rainbow");
        // The trail pick is checked on the builder's specs, not on its price.
        assertEquals(Trail.RAINBOW, builder.ballSpecs.getTrail());

        tap("ballsui/skills/none"); // skill 3: what another slot holds or is locked is greyed out
        assertTrue(option("ballsui/skills/luckycharm").isDisabled());
        assertTrue(option("ballsui/skills/unstableshot").isDisabled());
        // Double Bounce, held by no slot, is greyed out too.
        assertTrue(option("ballsui/skills/doublebounce").isDisabled());
        // The none option stays open for every slot.
        assertFalse(option("ballsui/skills/none").isDisabled());
        host.back(); // the grid, then the builder, then the Balls screen
        assertTrue(builder.g);
        host.back();
        assertFalse(builder.g);
        host.back();
        assertFalse(balls.g);
    }

    /** Opens the grid of the builder's button that shows this image, and picks the option showing that one. */
    private void pick(String button, String option) {
        tap(button);
        host.tap(option(option));
        // Choosing an option closes the grid.
        assertFalse(balls.builder.summaryPanel.g);
    }

    private Button option(String image) {
        // Options are found by their image inside the summary panel; the image's parent is the
        // tappable Button.
        return (Button) GameHost.find(balls.builder.summaryPanel, image).getParent();
    }
}
