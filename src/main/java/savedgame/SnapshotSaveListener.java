/*
 * Saves the current game once a snapshot has been opened. A conflict or a failed open only shows a
 * failure message. Otherwise the player's preferences are serialized to JSON, written over the
 * snapshot file under the shared contents lock, and committed with a best-score description. The
 * commit runs as a second asynchronous operation, and its listener shows either the success
 * message or the failure message. Every message goes through SavedGameController.showMessage.
 */
package savedgame;

import com.badlogic.gdx.Gdx;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import games.api.DataOrConflict;
import games.api.ServiceRegistry;
import games.common.Checks;
import games.conflict.SnapshotConflict;
import games.operation.SnapshotOperation;
import games.request.CommitRequest;
import games.resolution.GamesClientHolder;
import games.resolution.GamesLogger;
import games.resolution.ManagerHolder;
import games.snapshot.Snapshot;
import games.snapshot.SnapshotContents;
import games.snapshot.SnapshotMetadata;
import games.snapshot.SnapshotMetadataChange;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public final class SnapshotSaveListener implements OnCompleteListener<DataOrConflict<Snapshot>> {

    public final SavedGameController manager;

    public SnapshotSaveListener(SavedGameController manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<DataOrConflict<Snapshot>> task) {
        if (task.isSuccessful()) {
            DataOrConflict<Snapshot> result = task.getResult();
            SnapshotConflict conflict = result.conflict;
            if (conflict != null) {
                // There was a conflict.  Report that the game was not saved.
                Gdx.app.log("One More Brick 2", "Conflict saving game");
                // Shows the failure string resource, the same one used for open, write and commit
                // failures. No retry is attempted.
                SavedGameController.showMessage(manager, manager.launcher.getString(2131558481));
            } else {
                if (result.conflict != null) {
                    throw new IllegalStateException("getData called when there is a conflict.");
                }

                Snapshot snapshot = result.data;

                // Write the new game state to the snapshot
                PlayerProfile profile = ((ServiceBundle)manager.gameState.target).profile;
                // The bytes use the platform default charset, which matches the new String
                // decoding in SnapshotLoadListener.
                byte[] serializedData = profile.toJson(profile.store.preferences.get()).getBytes();
                // Description text for the commit metadata; for example, a best score of 42 gives
                // "Best Score 42". The same score is also passed as a long below.
                String stats = "Best Score " + profile.data.getBestScore();
                long best = profile.data.getBestScore();

                SnapshotContents contents = snapshot.getContents();
                int length = serializedData.length;
                // openContents must be set, because its file descriptor is written to directly
                // below.
                Checks.checkState("Must provide a previously opened SnapshotContents", contents.openContents != null);
                // Overwrite the opened snapshot file from its start and cut off any older, longer data
                synchronized (SnapshotContents.lock) {
                    ParcelFileDescriptor descriptor = contents.openContents.fileDescriptor;
                    FileOutputStream fileStream = new FileOutputStream(descriptor.getFileDescriptor());
                    OutputStream out = new BufferedOutputStream(fileStream);
                    try {
                        // The channel shares the stream's file position, so seeking to 0 makes the
                        // write start at the beginning of the file.
                        FileChannel channel = fileStream.getChannel();
                        channel.position(0);
                        out.write(serializedData, 0, length);
                        // Truncating to the new length removes leftovers from a longer earlier
                        // save; for example, 300 old bytes and 120 new bytes leave 120. The
                        // buffered bytes may reach the file only at flush, after the truncate.
                        // They are still written from position 0, so the file ends at exactly
                        // length bytes.
                        channel.truncate(serializedData.length);
                        out.flush();
                    } catch (IOException e) {
                        // A write failure is logged at info level and reported as not saved; the
                        // commit below does not run.
                        String tag = GamesLogger.buildTag("SnapshotContentsEntity");
                        // Level 4 is Android's INFO level. The check uses the logger's own tag,
                        // while the message is logged under the built tag.
                        if (Log.isLoggable(GamesLogger.logger.tag, 4)) {
                            Log.i(tag, "Failed to write snapshot data", e);
                        }
                        SavedGameController.showMessage(manager, manager.launcher.getString(2131558481));
                        return;
                    }
                }

                // The metadata change carries the description and the best score, and leaves the
                // remaining three values null.
                SnapshotMetadataChange change = new SnapshotMetadataChange(stats, Long.valueOf(best), null, null, null);

                // The commit is issued through the registry's games client, with the snapshot and
                // the change wrapped in a request.
                GamesClientHolder client = ServiceRegistry.getGamesClientHolder();

                CommitRequest request = new CommitRequest(snapshot, change);
                ManagerHolder managerHolder = client.manager;
                SnapshotOperation operation = new SnapshotOperation(request);
                managerHolder.manager.execute(operation)
                        .addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                            @Override
                            public void onComplete(Task<SnapshotMetadata> task) {
                                if (task.isSuccessful()) {
                                    // Successfully saved the snapshot, report that game was saved.
                                    SavedGameController.showMessage(manager, manager.launcher.getString(2131558482));
                                } else {
                                    SavedGameController.showMessage(manager, manager.launcher.getString(2131558481));
                                }
                            }
                        });
            }
        } else {
            // Opening the snapshot failed, so nothing was written; the failure message is shown
            // before the error is logged.
            SavedGameController.showMessage(manager, manager.launcher.getString(2131558481));
            Gdx.app.log("One More Brick 2", "Error Creating Snapshot");
        }
    }
}
