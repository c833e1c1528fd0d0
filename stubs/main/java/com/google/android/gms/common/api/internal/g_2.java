// Stand-in for Play services' API host activity (obfuscated common.api.internal.g): an Activity that starts intents for a result.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public class g_2 extends Activity {
}
