// Stand-in for the Play Games SDK's service registry: hands out the games client of the initialised SDK (here: snapshots on this machine).
package games.api;

import android.content.Context;

import games.GamesSdkHolder;
import games.common.Checks;
import games.resolution.GamesClientHolder;
import games.resolution.ManagerHolder;

public final class ServiceRegistry {

    private static GamesClientHolder holder;

    private ServiceRegistry() {
    }

    public static synchronized GamesClientHolder getGamesClientHolder() {
        Checks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                GamesSdkHolder.initializer != null);
        Context context = GamesSdkHolder.instance.get().context;
        if (holder == null || holder.context != context) {
            holder = new GamesClientHolder(context, new ManagerHolder(new LocalGamesClient(context)));
        }
        return holder;
    }
}
