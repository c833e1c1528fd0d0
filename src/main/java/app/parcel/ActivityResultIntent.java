/*
 * Starts the stored intent for a result from the held GoogleApiActivity with request code 2, and
 * does nothing when the intent is null.
 */
package app.parcel;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class ActivityResultIntent extends ActivityAction {

    public final Intent intent;

    public final GoogleApiActivity activity;

    public ActivityResultIntent(Intent intent, GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void launch() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, 2);
        }
    }
}
