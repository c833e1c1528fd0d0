// Stand-in for the Play Games SDK's app-shortcut activity: a plain Activity.
package com.google.android.gms.games.internal.v2.appshortcuts;

import android.app.Activity;

public class PlayGamesAppShortcutsActivity extends Activity {
}
