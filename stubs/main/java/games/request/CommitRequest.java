// Stand-in for the Play Games SDK's "commit and close snapshot" request.
package games.request;

import games.snapshot.Snapshot;
import games.snapshot.SnapshotMetadataChange;

public final class CommitRequest {

    public final Snapshot snapshot;
    public final SnapshotMetadataChange change;

    public CommitRequest(Snapshot snapshot, SnapshotMetadataChange change) {
        this.snapshot = snapshot;
        this.change = change;
    }
}
