/*
 * Turns a finished open-snapshot task into the snapshot's raw bytes, which is the byte[] type that
 * SnapshotLoadListener consumes. A conflicting result is rejected with an IllegalStateException. A
 * read failure closes the progress dialog before the exception propagates. In either case the
 * chained task fails.
 */
package savedgame;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import games.api.DataOrConflict;
import games.snapshot.Snapshot;

import java.io.IOException;

public final class SnapshotReader implements Continuation<DataOrConflict<Snapshot>, byte[]> {
    public final SavedGameController manager;

    public SnapshotReader(SavedGameController manager) {
        this.manager = manager;
    }

    @Override
    public byte[] then(Task<DataOrConflict<Snapshot>> task) throws Exception {
        DataOrConflict<Snapshot> result = task.getResult();
        // Data is read only when there is no conflict, and throwing here fails the continuation's
        // task.
        if (result.conflict != null) {
            throw new IllegalStateException("getData called when there is a conflict.");
        }

        Snapshot snapshot = result.data;

        try {
            // Extract the raw data from the snapshot.
            return snapshot.getContents().readFully();
        } catch (IOException e) {
            // A read error dismisses the progress dialog, is logged and fails the
            // task.
            manager.dismissProgress();
            Log.e("GPGS", "Error while reading Snapshot.", e);
            throw e;
        }
    }
}
