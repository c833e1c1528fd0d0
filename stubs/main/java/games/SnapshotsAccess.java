// Stand-in for the Play Games SDK's snapshots client holder (another version's name of ManagerHolder): the games client that runs snapshot requests.
package games;

import games.resolution.GamesApiClient;

public final class SnapshotsAccess {

    public final GamesApiClient api;

    public SnapshotsAccess(GamesApiClient api) {
        this.api = api;
    }
}
