// Stand-in for the Google Mobile Ads SDK's service registry: only its error reporter, which logs.
package adservices;

import android.util.Log;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.e("Ads", where, error);
        }
    }
}
