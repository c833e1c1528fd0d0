/*
 * Starts the stored intent for a result through the held g_2 object with request code 2; a null
 * intent makes launch do nothing.
 */
package app.parcel;

import android.content.Intent;

public final class ApiResultIntent extends ActivityAction {

    public final Intent intent;

    public final com.google.android.gms.common.api.internal.g_2 apiActivity;

    public ApiResultIntent(Intent intent, com.google.android.gms.common.api.internal.g_2 apiActivity) {
        this.intent = intent;
        this.apiActivity = apiActivity;
    }

    @Override
    public final void launch() {
        if (this.intent != null) {
            this.apiActivity.startActivityForResult(this.intent, 2);
        }
    }
}
