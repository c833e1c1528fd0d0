// Stand-in for the Play Games SDK's select-snapshot request: asks for the saved-games chooser's Intent.
package games.request;

public final class SelectSnapshotRequest {

    public static final String ACTION = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    public static final String EXTRA_SNAPSHOTS = "com.google.android.gms.games.SNAPSHOTS";
}
