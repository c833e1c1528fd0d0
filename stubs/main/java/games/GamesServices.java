// Stand-in for the Play Games SDK's games services entry (another version's name of GamesClientHolder): its snapshots client.
package games;

public final class GamesServices {

    public final SnapshotsAccess snapshots;

    public GamesServices(SnapshotsAccess snapshots) {
        this.snapshots = snapshots;
    }
}
