// Stand-in for the Play Games SDK's Snapshot: an opened saved game, its metadata and contents.
package games.snapshot;

public final class Snapshot {

    public final SnapshotMetadata metadata;
    public final SnapshotContents contents;

    public Snapshot(SnapshotMetadata metadata, SnapshotContents contents) {
        this.metadata = metadata;
        this.contents = contents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getContents() {
        return contents;
    }
}
