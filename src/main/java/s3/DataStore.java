package s3;

import android.content.Context;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;

/**
 * The player's stored data: one libGDX Preferences file of the activity.
 */
public final class DataStore {

    public static final String NAME = "profile";

    public final Preferences preferences;

    public DataStore(Context context) {
        this.preferences = new AndroidPreferences(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    /** Stores the value and writes the file at once. */
    public void putString(String key, String value) {
        preferences.putString(key, value);
        preferences.flush();
    }
}
