// Stand-in for the Google Mobile Ads SDK's client logger (obfuscated s1.l): writes to android.util.Log under the tag "Ads".
package s1;

import android.util.Log;

public final class l_2 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void f(String message) {
        Log.i("Ads", message);
    }

    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
