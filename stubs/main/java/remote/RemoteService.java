// Stand-in for a Google Play services binder interface: Stub.asInterface gives the local object or a proxy holding the binder.
package remote;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService extends IInterface {
    final class Stub {
        public static final String DESCRIPTOR = "remote.RemoteService";

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteService) {
                return (RemoteService) local;
            }
            return () -> binder;
        }
    }
}
