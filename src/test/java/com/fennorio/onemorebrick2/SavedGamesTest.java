/*
 * Drives the saved-games flow through the launcher's activity-result path. A result carrying the
 * new-snapshot extra writes the profile to a file under the app's snapshots folder and shows a
 * toast. A result carrying chosen metadata loads that file back. A progress dialog is shown and
 * closed during the load, then one frame on the GL thread restores the profile and opens a new
 * GameplayScreen. The second test blocks the folder with a plain file to get the not-saved
 * message.
 */
package com.fennorio.onemorebrick2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import app.game.GameplayScreen;
import app.skin.PlayerProfile;

import com.badlogic.gdx.Screen;
import com.fennorio.onemorebrick2.support.GameHost;

import games.snapshot.SnapshotMetadata;
import listeners.SnapshotListener;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {

    /**
     * The intent extra keys the launcher reads: a true NEW asks for a new snapshot, and METADATA
     * carries the snapshot chosen to load.
     */
    static final String NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
    static final String METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";

    @Test
    public void aSavedGameLoadsBackIntoTheProfile() throws Exception {
        GameHost host = GameHost.start();
        PlayerProfile profile = host.game().profile;
        profile.data.setBestScore(77);
        profile.setGems(123);
        profile.save();

        host.launcher.onActivityResult(SnapshotListener.RC_SAVED_GAMES, Activity.RESULT_OK, new Intent().putExtra(NEW, true));
        // The save reports back through the main looper, so it must be run before the toast can be
        // read.
        host.idleUi();
        assertEquals(host.launcher.getString(R.string.savedgame_message_saved), ShadowToast.getTextOfLatestToast());
        // Only .data files are counted; exactly one must exist, and its name without the extension
        // is the snapshot name used for loading below.
        File[] saved = new File(host.launcher.getFilesDir(), "snapshots").listFiles((dir, name) -> name.endsWith(".data"));
        assertEquals(1, saved.length);
        String name = saved[0].getName().replace(".data", "");
        assertTrue(name.startsWith("snapshotTemp-"));

        // Other values are saved over the snapshot's, so the later asserts can only pass if the
        // load brought back 77 and 123.
        profile.data.setBestScore(1);
        profile.setGems(0);
        profile.save();
        Screen before = host.game().getScreen();
        // The metadata names the file saved above.
        SnapshotMetadata chosen = new SnapshotMetadata(name, "Best Score 77", 77, 0);
        host.launcher.onActivityResult(SnapshotListener.RC_SAVED_GAMES, Activity.RESULT_OK, new Intent().putExtra(METADATA, chosen));
        // By the time onActivityResult returns, the latest dialog is a ProgressDialog that is no
        // longer showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // shown while loading, then dismissed
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        host.frames(1); // the profile is restored on the GL thread

        assertEquals(77, host.game().profile.data.getBestScore());
        assertEquals(123, host.game().profile.data.getGems());
        assertTrue(host.game().getScreen() instanceof GameplayScreen);
        // The load replaces the screen with a new GameplayScreen instance rather than keeping the
        // one before.
        assertTrue(host.game().getScreen() != before);
        host.finish();
    }

    @Test
    public void aFailedSaveShowsItsMessage() throws Exception {
        GameHost host = GameHost.start();
        // a plain file where the snapshots folder belongs: the snapshot cannot be created
        assertTrue(new File(host.launcher.getFilesDir(), "snapshots").createNewFile());

        host.launcher.onActivityResult(SnapshotListener.RC_SAVED_GAMES, Activity.RESULT_OK, new Intent().putExtra(NEW, true));
        host.idleUi();

        assertEquals(host.launcher.getString(R.string.savedgame_message_not_saved), ShadowToast.getTextOfLatestToast());
        host.finish();
    }
}
