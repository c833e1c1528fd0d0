/*
 * Lazily builds one shared GamesApiClient per process, wiring a GamesApiManager to the client
 * registry and to an AuthProvider backed by a TokenSource for the app's package. Concurrent first
 * calls may each build a manager, but compareAndSet stores only one of them, and callers on the
 * slow path return the stored one.
 */
package games.resolution;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import app.common.ParcelRegistry;
import app.store.ClientRegistry;
import app.token.TokenSource;

public final class GamesApiClientProvider {

    public static final AtomicReference<GamesApiClient> instance = new AtomicReference<>();

    public static GamesApiClient getInstance(Application app) {
        GamesApiClient existing = instance.get();
        if (existing != null) {
            return existing;
        }

        String packageName = app.getPackageName();
        ClientConfig config = new ClientConfig(packageName);
        ClientRegistry registry = ClientRegistry.getInstance(app);
        GamesApiManager manager = new GamesApiManager(app, registry, new AuthProvider(app, registry, new TokenSource(app, config)));

        // Keep retrying while no other thread has published an instance
        while (!instance.compareAndSet(null, manager)) {
            // If another thread already stored a client, the loop exits here and the manager built
            // by this call is dropped.
            if (instance.get() == null || instance.get() == null) continue;
            break;
        }

        // Reads the reference again instead of using manager, because another thread may have won
        // the race; the stored client is the one registered and returned.
        GamesApiClient result = instance.get();
        ParcelRegistry.register(result);
        return result;
    }
}
