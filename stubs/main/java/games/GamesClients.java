// Stand-in for the Play Games SDK's PlayGames.getGamesSignInClient: the sign-in client of the local games client.
package games;

import android.content.Context;

import games.api.LocalGamesClient;
import games.api.ServiceRegistry;

public final class GamesClients {

    private GamesClients() {
    }

    public static GamesAuthClient getAuthClient(Context context) {
        return new GamesAuthClient((LocalGamesClient) ServiceRegistry.getGamesClientHolder().manager.manager);
    }
}
