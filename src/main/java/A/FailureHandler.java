/*
 * Logs a failed saved-games task under the "GPGS" tag, with kind, the exception message and the
 * stack trace, each time Play services reports a failure.
 */
package A;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs the failure of a saved-games task; kind tells which task failed.
 */
public final class FailureHandler implements OnFailureListener {

    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("GPGS", "Saved games task " + kind + " failed: " + e.getMessage(), e);
    }
}
