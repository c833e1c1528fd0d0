// Stand-in for the Play Games SDK's API call wrapper under another version's name (games.operation.SnapshotOperation).
package app.snapshot;

public final class SnapshotOperation extends games.operation.SnapshotOperation {

    public SnapshotOperation(Object request) {
        super(request);
    }
}
