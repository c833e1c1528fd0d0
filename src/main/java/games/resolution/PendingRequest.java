/*
 * Couples a snapshot operation with the TaskCompletionSource that reports its outcome to whoever
 * holds the matching Task.
 */
package games.resolution;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.snapshot.SnapshotOperation;

public final class PendingRequest {
    public final SnapshotOperation request;
    public final TaskCompletionSource completionSource;

    public PendingRequest(SnapshotOperation request, TaskCompletionSource completionSource) {
        this.request = request;
        this.completionSource = completionSource;
    }
}
