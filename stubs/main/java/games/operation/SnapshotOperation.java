// Stand-in for the Play Games SDK's API call wrapper: one request (open or commit a snapshot) for the games client to execute.
package games.operation;

public class SnapshotOperation {

    public final Object request;

    public SnapshotOperation(Object request) {
        this.request = request;
    }
}
