/*
 * Runs the game once as a printable walk-through. It starts a GameHost, renders 60 frames, and
 * prints the current screen's class name, whether the ad banner is shown, and one line per visible
 * actor from shown(). Then it closes the activity through finish().
 */
package com.fennorio.onemorebrick2;

import com.fennorio.onemorebrick2.support.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens the game as Android would (AndroidLauncher under Robolectric), does the GL thread's
 * part, and prints what the game shows. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        GameHost host = GameHost.start();
        host.frames(60);
        System.out.println("Screen: " + host.game().getScreen().getClass().getSimpleName());
        // Only VISIBLE prints shown; GONE and INVISIBLE both print hidden.
        System.out.println("Banner: " + (host.launcher.adManager.adView.getVisibility() == android.view.View.VISIBLE ? "shown" : "hidden"));
        for (String line : host.shown()) System.out.println(line);
        host.finish();
    }
}
