/*
 * Checks that PlayerProfile keeps its data across restarts through DataStore. Each start() builds
 * a fresh profile over a fresh DataStore on the same Robolectric application, so a later start()
 * sees only what an earlier one saved. The tests write settings, gems, unlocked skins and a
 * running game, then read them back. They also rewrite the stored gem record by hand to see it
 * rejected, and restore one snapshot JSON at two versions to see which fields each version reads.
 * save() or saveGame() must run before the next start() for anything to carry over.
 */
package app.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.utils.Array;
import com.fennorio.onemorebrick2.model.serializable.BallSkin;
import com.fennorio.onemorebrick2.model.serializable.BrickDef;
import com.fennorio.onemorebrick2.model.serializable.BrickShape;
import com.fennorio.onemorebrick2.model.serializable.Controls;
import com.fennorio.onemorebrick2.model.serializable.PowerUpType;
import com.fennorio.onemorebrick2.model.serializable.SaveGame;

import model.Brick;
import model.PowerUp;
import s3.DataStore;

@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {

    /**
     * A new profile on a new store stands in for an app restart; nothing is shared between calls
     * but the application's stored preferences.
     */
    private static PlayerProfile start() {
        return new PlayerProfile(new DataStore(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void settingsAndGemsSurviveARestart() {
        PlayerProfile profile = start();
        profile.data.setSound(false);
        profile.data.setControls(Controls.INVERTED_SLINGSHOT);
        profile.setGems(275);
        // The skin is added to the live unlocked list directly; only the save() below makes it
        // reach the next start().
        profile.data.getUnlockedBallSkins().add(BallSkin.FAT_CAT);
        profile.save();

        PlayerProfile again = start();
        assertFalse(again.data.isSoundOn());
        assertEquals(Controls.INVERTED_SLINGSHOT, again.data.getControls());
        assertEquals(275, again.data.getGems());
        assertTrue(again.isUnlocked(BallSkin.FAT_CAT));
        // MOON was never added, so this guards against a reload that reports every skin as
        // unlocked.
        assertFalse(again.isUnlocked(BallSkin.MOON));
    }

    @Test
    public void tamperedGemTotalReadsZero() {
        PlayerProfile profile = start();
        profile.setGems(100);
        profile.save();
        // The raw JSON stored under the key "st". Passing it as the assertion message prints it
        // when the gem record's shape differs.
        String json = profile.store.preferences.getString("st", "");
        assertTrue(json, json.contains("\"gem\":{\"t\":100,"));
        // Only the total inside the gem object changes, from 100 to 99999. The rest of that object
        // is left as saved, so the stored parts no longer agree.
        profile.store.putString("st", json.replace("\"t\":100,", "\"t\":99999,"));

        // The expected value is neither 99999 nor the saved 100: a gem record whose parts disagree
        // is read as zero.
        assertEquals(0, start().data.getGems());
    }

    @Test
    public void runningGameSavedAndRestored() {
        Array<Brick> bricks = new Array<>();
        // The argument order is shown by the asserts below: column 3, row 7, 42 hit points and a
        // gem (true).
        bricks.add(new Brick(3, 7, BrickShape.L_TOP_RIGHT, 42, true));
        Array<PowerUp> powerUps = new Array<>();
        // The second argument is the row, as the assert on getRow() == 2 shows.
        powerUps.add(new PowerUp(5, 2, PowerUpType.SHIELD));
        SaveGame game = new SaveGame();
        game.addBricks(bricks);
        game.addPowerUps(powerUps);
        game.setBallCount(12);
        game.setBallPositionX(2.25f);
        game.setLevel(12);
        game.markExitMidShot();
        game.setExitMidShotAngle(63f);
        start().saveGame(PlayerProfile.CURRENT_GAME, game);

        // A second start() makes the load go through the stored data rather than an object kept in
        // memory.
        SaveGame back = start().loadGame(PlayerProfile.CURRENT_GAME);
        BrickDef brick = back.getBricks().get(0);
        assertEquals(BrickShape.L_TOP_RIGHT, brick.getShape());
        assertEquals(3, brick.getCol());
        assertEquals(7, brick.getRow());
        assertEquals(42, brick.getHitPoints());
        assertTrue(brick.hasGem());
        assertEquals(PowerUpType.SHIELD, back.getPowerUps().get(0).getPowerUpType());
        assertEquals(2, back.getPowerUps().get(0).getRow());
        assertEquals(12, back.getBallCount());
        assertEquals(2.25f, back.getBallPositionX(), 0f);
        assertEquals(12, back.getLevel());
        assertTrue(back.isExitMidShot());
        assertEquals(63f, back.getExitMidShotAngle(), 0f);
    }

    @Test
    public void snapshotRestoreReadsOnlyFieldsOfItsVersion() {
        PlayerProfile profile = start();
        // Short keys: "sou" is sound, "qsh" is quick shot and "cnt" is controls, where "s" reads
        // as SLINGSHOT per the assert below.
        String json = "{\"sou\":false,\"qsh\":false,\"cnt\":\"s\"}";
        // At version 2 the sound and controls fields are applied, but "qsh":false is skipped, so
        // quick shot stays on.
        profile.restore(2, json);
        assertFalse(profile.data.isSoundOn());
        assertEquals(Controls.SLINGSHOT, profile.data.getControls());
        assertTrue("quick shot came with version 3", profile.data.isQuickShot());

        // At the current version "qsh" is applied too. Reading it from a fresh start() shows that
        // restore() also saves the result.
        profile.restore(PlayerProfile.VERSION, json);
        assertFalse(start().data.isQuickShot());
    }
}
