// Stand-in for the Play Games SDK's "open snapshot" request: the snapshot's unique name and the conflict policy (-1 manual, 3 most recently modified).
package games.resolution;

public final class SnapshotRequest {

    public final String name;
    public final int conflictPolicy;

    public SnapshotRequest(String name, int conflictPolicy) {
        this.name = name;
        this.conflictPolicy = conflictPolicy;
    }
}
