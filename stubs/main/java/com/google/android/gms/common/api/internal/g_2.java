// Stand-in for the Play services SDK's lifecycle host (obfuscated g) that launches resolution intents: a plain Activity.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

public class g_2 extends Activity {
}
