// Stand-in for the Play Games SDK's snapshot conflict (two versions of one snapshot); snapshots kept on one machine never conflict.
package games.conflict;

import games.snapshot.Snapshot;

public final class SnapshotConflict {

    public final Snapshot snapshot;
    public final Snapshot conflictingSnapshot;

    public SnapshotConflict(Snapshot snapshot, Snapshot conflictingSnapshot) {
        this.snapshot = snapshot;
        this.conflictingSnapshot = conflictingSnapshot;
    }
}
