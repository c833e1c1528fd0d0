// Stand-in for the Play Games SDK's SnapshotsClient.DataOrConflict: the opened data, or the conflict to resolve.
package games.api;

import games.conflict.SnapshotConflict;

public final class DataOrConflict<T> {

    public final T data;
    public final SnapshotConflict conflict;

    public DataOrConflict(T data, SnapshotConflict conflict) {
        this.data = data;
        this.conflict = conflict;
    }
}
