// Stand-in for the Play Games SDK's client holder: the games client of one application context.
package games.resolution;

import android.content.Context;

public final class GamesClientHolder {

    public final Context context;
    public final ManagerHolder manager;

    public GamesClientHolder(Context context, ManagerHolder manager) {
        this.context = context;
        this.manager = manager;
    }
}
