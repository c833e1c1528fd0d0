// Stand-in for an SDK's dependency-injection module that holds the Application (merged by the shrinker under this name).
package app.ball;

import android.app.Application;

public class ApplicationHolder {
    public Application application;
}
