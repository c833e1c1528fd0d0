// Stand-in for the Play services SDK's activity that resolves API errors: a plain Activity.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
