// Stand-in for Play services' API client: the listener told when its connection comes and goes.
package api;

public final class ApiClient {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionSuspended(int cause);
    }
}
