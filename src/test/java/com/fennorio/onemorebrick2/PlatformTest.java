package com.fennorio.onemorebrick2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.display.DisplayManager;
import android.view.Display;

import app.services.GameEventListener.GameEvent;

import com.fennorio.onemorebrick2.support.GameHost;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void theGamesEventsAndTheSessionReachAnalytics() throws Exception {
        GameHost host = GameHost.start();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.launcher);
        assertTrue(analytics.sessionActive);

        host.game().eventDispatcher.logEvent(GameEvent.EVENT_UNDO);
        assertEquals("UNDO", analytics.events.get(analytics.events.size() - 1));

        host.finish();
        assertFalse(analytics.sessionActive);
    }

    @Test
    public void theRefreshTierFollowsTheDisplay() throws Exception {
        GameHost host = GameHost.start();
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
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY, new Display.Mode((int) rate, 1080, 1920, rate));
    }
}
