// Stand-in for the Play services SDK's base client: its connection callbacks.
package app.parcel;

import android.os.Bundle;

public final class BaseClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }
}
