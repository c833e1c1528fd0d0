/*
 * Robolectric tests of the home screen and its settings; each starts the game through GameHost and
 * ends it with finish. Settings are checked on screen by label text and by image names such as
 * settingssoundon. They are also checked in storage through a fresh PlayerProfile over the game's
 * DataStore, so a second GameHost start can prove they survive a restart. Android pieces are
 * checked through Robolectric shadows: the vibrator, started activities and the ad banner's
 * visibility.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;

import app.game.layered.BrickButton;
import app.skin.PlayerProfile;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fennorio.onemorebrick2.model.serializable.Controls;
import com.fennorio.onemorebrick2.model.serializable.Settings;
import com.fennorio.onemorebrick2.support.GameHost;

import games.api.LocalGamesClient;
import games.api.ServiceRegistry;
import listeners.SnapshotListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void bricksFallBehindThePulsingPlayButtonThatStartsAGame() throws Exception {
        GameHost host = GameHost.start();
        // Two frames lay out the screen and its loading bricks before the first brick's height is
        // read.
        host.frames(2);
        assertNotNull(host.find("No Checkpoint"));
        BrickButton play = (BrickButton) host.find("play");
        Actor brick = ((GameplayScreen) host.game().getScreen()).loadingTable.getChildren().first();
        float top = brick.getY();
        // After two seconds of play the brick must have dropped and the button must be mid-pulse,
        // scaled below 1.
        host.play(2f); // longer than one pulse
        assertTrue(brick.getY() < top);
        assertEquals(1, play.getActions().size);
        assertTrue(play.getScaleX() < 1f);

        host.tap(play);
        assertTrue(host.game().getScreen() instanceof GameScreen);
        host.finish();
    }

    @Test
    public void theCheckpointLevelIsShownOnThePlayButton() throws Exception {
        GameHost host = GameHost.start();
        // Saved in the first run and read only by the second, so the label proves the checkpoint
        // was stored.
        host.game().profile.data.setCheckpoint(30);
        host.game().profile.save();
        host.finish();

        host = GameHost.start();
        host.frames(1);
        assertNotNull(host.find("Checkpoint Level 30"));
        host.finish();
    }

    @Test
    public void settingsRowsSwitchAndAreReadBackAfterARestart() throws Exception {
        GameHost host = openSettings(GameHost.start());
        // The banner shows while settings are open.
        assertEquals(View.VISIBLE, host.launcher.adManager.adView.getVisibility());
        assertNotNull(host.find("Version " + host.game().gameInfo.version));

        host.tap(host.find("settingssoundon"));
        // Each switch is saved at once, so it reads back before the host is finished.
        assertFalse(saved(host).isSoundOn());
        assertNotNull(host.find("Sound OFF"));
        assertNotNull(host.find("settingssoundoff"));

        host.tap(host.find("settingsvibrateon"));
        assertFalse(saved(host).isVibration());
        assertNotNull(host.find("Haptic Feedback OFF"));
        host.tap(host.find("settingsvibrateoff"));
        assertTrue(saved(host).isVibration());
        // Turning haptics back on vibrates for 50 ms.
        assertEquals(50, Shadows.shadowOf(vibrator()).getMilliseconds()); // the heavy pulse

        host.tap(host.find("settingsquickshoton"));
        assertFalse(saved(host).isQuickShot());
        assertNotNull(host.find("Quick Shot (Lvl 500+) OFF"));

        // Each tap on the controls image moves to the next scheme, and the image changes with it:
        // touch, slingshot, then inverse.
        host.tap(host.find("settingscontrolstouch"));
        assertNotNull(host.find("Controls 2"));
        host.tap(host.find("settingscontrolsslingshot"));
        assertNotNull(host.find("Controls 3"));
        assertNotNull(host.find("settingscontrolsinverse"));
        assertEquals(Controls.INVERTED_SLINGSHOT, saved(host).getControls());
        host.finish();

        // A fresh start over the same preferences must show every choice made above.
        host = openSettings(GameHost.start());
        assertNotNull(host.find("Sound OFF"));
        assertNotNull(host.find("settingssoundoff"));
        // Haptics were switched off and back on, so the row reads on; the brackets are label
        // colour markup.
        assertNotNull(host.find("Haptic Feedback [][GREEN]ON"));
        assertNotNull(host.find("Quick Shot (Lvl 500+) OFF"));
        assertNotNull(host.find("Controls 3"));
        assertNotNull(host.find("settingscontrolsinverse"));

        host.tap(host.find("back"));
        assertNull(host.find("settingstitle"));
        assertEquals(View.GONE, host.launcher.adManager.adView.getVisibility());
        host.finish();
    }

    @Test
    public void withoutAVibratorThereIsNoHapticRow() throws Exception {
        // Set before the game starts, so the settings are built for a device with no vibrator.
        Shadows.shadowOf(vibrator()).setHasVibrator(false);
        GameHost host = openSettings(GameHost.start());
        assertNotNull(host.find("Quick Shot"));
        assertNull(host.find("Haptic Feedback"));
        host.finish();
    }

    @Test
    public void savedGamesSignsInThenOpensTheChooser() throws Exception {
        GameHost host = openSettings(GameHost.start());
        LocalGamesClient client = (LocalGamesClient) ServiceRegistry.getGamesClientHolder().manager.manager;
        // Signed out first, so the tap must sign in before it can open the chooser.
        client.signOut();

        host.tap(host.find("settingssavedgames"));
        assertTrue(client.signedIn);
        // The chooser is started for a result, so its choice comes back under RC_SAVED_GAMES.
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(host.launcher).getNextStartedActivityForResult();
        assertEquals(games.request.SelectSnapshotRequest.ACTION, chooser.intent.getAction());
        assertEquals(SnapshotListener.RC_SAVED_GAMES, chooser.requestCode);
        host.finish();
    }

    @Test
    public void aboutShowsTheCreditsWhoseLogoOpensTheStudioPage() throws Exception {
        GameHost host = openSettings(GameHost.start());
        host.tap(host.find("settingscredits"));
        assertNotNull(host.find("Created By"));

        // The logo opens the studio page through a view intent.
        host.tap(host.find("fennorio"));
        Intent page = Shadows.shadowOf(host.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.studio.example", page.getDataString());
        host.finish();
    }

    @Test
    public void theBackKeyClosesBallsThenCreditsThenSettingsThenLeaves() throws Exception {
        GameHost host = GameHost.start();
        host.frames(1);
        host.tap(host.find("balls"));
        // The Balls panel hides the banner while it is open, and closing it shows the banner
        // again.
        assertTrue(((GameplayScreen) host.game().getScreen()).pausePanel.g);
        assertEquals(View.GONE, host.launcher.adManager.adView.getVisibility());
        host.back();
        assertFalse(((GameplayScreen) host.game().getScreen()).pausePanel.g);
        assertEquals(View.VISIBLE, host.launcher.adManager.adView.getVisibility());

        openSettings(host);
        host.tap(host.find("settingscredits"));
        host.back();
        assertNull(host.find("Created By"));
        assertNotNull(host.find("settingstitle"));
        host.back();
        assertNull(host.find("settingstitle"));
        // Each back closes one layer; only when nothing is open does back finish the activity.
        assertFalse(host.launcher.isFinishing());
        host.back();
        assertTrue(host.launcher.isFinishing());
    }

    private static GameHost openSettings(GameHost host) {
        // One frame so the home screen's buttons exist before the tap.
        host.frames(1);
        host.tap(host.find("settings"));
        return host;
    }

    /** The settings as a new profile reads them back from the preferences. */
    private static Settings saved(GameHost host) {
        // Reads from the game's own DataStore, so it sees what the running game saved.
        return new PlayerProfile(host.game().dataStore).data;
    }

    private static Vibrator vibrator() {
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }
}
