// Stand-in for the Google Mobile Ads SDK's remote ad view (obfuscated o1.K); b2() resumes it across a binder.
package o1;

import android.os.RemoteException;

public interface K_2 {
    void b2() throws RemoteException;
}
