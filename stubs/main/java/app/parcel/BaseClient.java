// Stand-in for Play services' base client: the callbacks told when its service connects or is suspended.
package app.parcel;

import android.os.Bundle;

public final class BaseClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }
}
