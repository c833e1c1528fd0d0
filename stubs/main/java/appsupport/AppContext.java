// Stand-in for an SDK's application-context wrapper.
package appsupport;

import android.app.Application;

public class AppContext {
    public final Application application;

    public AppContext(Application application) {
        this.application = application;
    }
}
