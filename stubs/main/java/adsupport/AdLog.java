// Stand-in for the Google Mobile Ads SDK's logger: writes to android.util.Log under the tag "Ads".
package adsupport;

import android.util.Log;

public final class AdLog {
    public static void debug(String message, Throwable error) {
        Log.d("Ads", message, error);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
