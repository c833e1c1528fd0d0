/*
 * Launches the game as Android would through GameHost and checks the first screen after 30 frames:
 * a GameplayScreen whose stage shows the logo image and the Play, Balls and Settings labels. The
 * ad banner starts hidden and disabled. The activity's pause, resume and finish are checked to
 * reach the banner view's paused and destroyed flags.
 */
package com.fennorio.onemorebrick2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.game.GameplayScreen;

import com.fennorio.onemorebrick2.support.GameHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void opensOnTheHomeScreenWithTheBannerHiddenAndClosesClean() throws Exception {
        GameHost host = GameHost.start();
        host.frames(30);

        assertTrue(host.game().getScreen() instanceof GameplayScreen);
        List<String> shown = host.shown();
        // Lines come from GameHost.shown(), shaped like image logo or label "Play". Printing the
        // whole list as the message shows what was there when a match is missing.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("image logo")));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("\"Play\"")));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("\"Balls\"")));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("\"Settings\"")));
        View banner = host.launcher.adManager.adView;
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(banner.isEnabled());

        // Pausing the activity through the Robolectric controller must pause the banner view, and
        // resume must undo it.
        host.controller.pause();
        assertTrue(host.launcher.adManager.adView.paused);
        host.controller.resume();
        assertFalse(host.launcher.adManager.adView.paused);
        host.frames(5);
        host.finish();
        assertTrue(host.launcher.adManager.adView.destroyed);
    }
}
