// Stand-in for the Play Games SDK's GamesSignInClient: asks whether the local player is signed in, and signs in.
package games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.api.LocalGamesClient;

public final class GamesAuthClient {

    public final LocalGamesClient client;

    public GamesAuthClient(LocalGamesClient client) {
        this.client = client;
    }

    /** Completes with true when the player is signed in. */
    public Task<Boolean> isAuthenticated() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setResult(client.signedIn);
        return source.getTask();
    }

    /** Signs the local player in; completes with true. */
    @SuppressWarnings("unchecked")
    public Task<Boolean> signIn() {
        return client.signIn(null);
    }
}
