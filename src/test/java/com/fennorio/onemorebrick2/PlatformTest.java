/*
 * Covers what the launcher does with the platform at start-up. A profile saved before the launch
 * says one day was already played, the last time a day ago. Launching then sends the OPEN_2 event
 * once and holds an analytics session open until finish(). A second launch on the same day sends
 * nothing new but counts a second start-up. The second test moves the shadow display between
 * refresh rates and reads the launcher's display watcher tier after each change.
 */
package com.fennorio.onemorebrick2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.display.DisplayManager;
import android.view.Display;

import app.skin.PlayerProfile;

import com.fennorio.onemorebrick2.support.GameHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import s3.DataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void theSecondDayPlayedAndTheSessionReachAnalyticsOnce() throws Exception {
        PlayerProfile profile = new PlayerProfile(new DataStore(RuntimeEnvironment.getApplication()));
        profile.data.setDaysPlayed(1);
        // 24L * 60 * 60 * 1000 = 86,400,000 ms, so the last play is exactly one day before now,
        // which makes this launch a new day.
        profile.data.setLastDayTimePlayed(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        profile.save();

        GameHost host = GameHost.start();
        // The count at the end reads this same instance after the second launch, so the test
        // relies on getInstance returning one shared object whose events list spans both launches.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.launcher);
        assertTrue(analytics.sessionActive);
        assertTrue(analytics.events.toString(), analytics.events.contains("OPEN_2"));
        host.finish();
        assertFalse(analytics.sessionActive);

        GameHost again = GameHost.start(); // the same day: counted already, not sent again
        // A second launch must not add a second OPEN_2, since the day was already counted.
        assertEquals(1, analytics.events.stream().filter("OPEN_2"::equals).count());
        // Two launches in this test give two start-ups; the profile saved above set only the day
        // fields.
        assertEquals(2, again.game().profile.data.getStartUps());
        again.finish();
    }

    @Test
    public void theRefreshTierFollowsTheDisplay() throws Exception {
        GameHost host = GameHost.start();
        // Before any mode switch the tier is 1 at the shadow display's default rate; the asserts
        // below expect 3 at 120 Hz and 2 at 90 Hz.
        assertEquals(1, host.launcher.displayWatcher.refreshTier);

        ShadowDisplay display = Shadows.shadowOf(
                host.launcher.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY));
        switchMode(display, 120f);
        assertEquals(3, host.launcher.displayWatcher.refreshTier);
        switchMode(display, 90f);
        assertEquals(2, host.launcher.displayWatcher.refreshTier);
        host.finish();
    }

    /** The display switches to a mode of this rate; DisplayManager tells its listeners. */
    static void switchMode(ShadowDisplay display, float rate) {
        display.setRefreshRate(rate);
        // The mode id is the rate cast to int, for example 120 for 120f. The 1080x1920 size
        // matches the surface GameHost creates.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, new Display.Mode((int) rate, 1080, 1920, rate));
    }
}
