// Stand-in for Play services' GoogleApiActivity: an Activity that starts resolutions for a result.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
}
