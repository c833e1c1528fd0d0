// Stand-in for Firebase's platform bridge: its callback that extracts a value from the app's Context.
package platform;

import android.content.Context;

public final class ServiceBridge {
    public interface ServiceCallbacks {
        String extract(Context context);
    }
}
