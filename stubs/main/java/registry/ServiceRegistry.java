// Stand-in for the Play Games SDK's service registry under another version's name: the same local games client as games.api.ServiceRegistry.
package registry;

import games.GamesServices;
import games.SnapshotsAccess;

public final class ServiceRegistry {

    private ServiceRegistry() {
    }

    public static GamesServices getGamesServices() {
        return new GamesServices(new SnapshotsAccess(games.api.ServiceRegistry.getGamesClientHolder().manager.manager));
    }
}
