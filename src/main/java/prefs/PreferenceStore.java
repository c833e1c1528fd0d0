/*
 * Wraps one libGDX Preferences and writes each string at once.
 */
package prefs;

import com.badlogic.gdx.Preferences;

/**
 * The player's stored data in one libGDX Preferences; s3.DataStore is the activity's.
 */
public class PreferenceStore {

    public final Preferences preferences;

    public PreferenceStore(Preferences preferences) {
        this.preferences = preferences;
    }

    /** Stores the value and writes the file at once. */
    public void putString(String key, String value) {
        preferences.putString(key, value);
        // Each put is flushed on its own, so a run of puts writes once per value.
        preferences.flush();
    }
}
