// Stand-in for the Google Mobile Ads SDK's debug-signals link state (obfuscated r1.p); no link server here, so a device is never linked.
package r1;

import android.content.Context;
import android.util.Log;

public class p_2 {
    public final Object a = new Object();
    public boolean d;

    public boolean h() {
        synchronized (a) {
            return d;
        }
    }

    /** Asks the link server whether this device is linked; there is none on this machine. */
    public boolean f(Context context, String requestId, String appId) {
        return false;
    }

    public void c(Context context, String appId, String linkId, String requestId) {
    }

    public void b(Context context, String requestId, String appId) {
    }

    public static void e(Context context, String message, boolean a, boolean b) {
        Log.i("Ads", message);
    }
}
