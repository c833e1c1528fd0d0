/*
 * Pairs a GamesApiClient with LifecycleCallbacks created for the given application.
 */
package games.resolution;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public final class ManagerInitializer {

    public static final AtomicReference instance = new AtomicReference<>();
    public final GamesApiClient manager;
    public final LifecycleCallbacks lifecycleCallbacks;

    public ManagerInitializer(Application application, GamesApiClient manager) {
        // The callbacks receive this while manager is still unassigned, so manager reads null
        // until the constructor finishes.
        this.lifecycleCallbacks = new LifecycleCallbacks(this, application);
        this.manager = manager;
    }
}
