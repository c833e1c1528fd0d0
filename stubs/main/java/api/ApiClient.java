// Stand-in for the Play services SDK's API client: its connection listener.
package api;

public final class ApiClient {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionSuspended(int cause);
    }
}
