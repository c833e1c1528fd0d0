// Stand-in for the Play Games SDK's select-snapshot request (shrunk name): asks for the saved-games chooser's Intent.
package com.google.gson.internal;

public final class a_2 {

    public static final String ACTION = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    public static final String EXTRA_SNAPSHOTS = "com.google.android.gms.games.SNAPSHOTS";
}
