// Stand-in for the Play Games SDK's activity-lifecycle callbacks of one application, made for its ManagerInitializer.
package games.resolution;

import android.app.Application;

public final class LifecycleCallbacks {

    public final ManagerInitializer initializer;
    public final Application application;

    public LifecycleCallbacks(ManagerInitializer initializer, Application application) {
        this.initializer = initializer;
        this.application = application;
    }
}
