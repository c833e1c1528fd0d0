/*
 * Opens the activity's private preferences file named profile and hands it to PreferenceStore.
 */
package s3;

import android.content.Context;

import com.badlogic.gdx.backends.android.AndroidPreferences;

import prefs.PreferenceStore;

/**
 * The player's stored data: one libGDX Preferences file of the activity.
 */
public final class DataStore extends PreferenceStore {

    public static final String NAME = "profile";

    public DataStore(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        super(new AndroidPreferences(context.getSharedPreferences(NAME, Context.MODE_PRIVATE)));
    }
}
