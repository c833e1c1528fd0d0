/*
 * Passes BaseClient connection callbacks on to an ApiClient listener: a suspension forwards its
 * cause code unchanged, while a connection forwards no arguments, so the Bundle hint is dropped.
 */
package app.parcel;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements BaseClient.ConnectionCallbacks {

    public final api.ApiClient.ConnectionListener listener;

    public ConnectionCallbacksAdapter(api.ApiClient.ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.listener.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        this.listener.onConnected();
    }
}
