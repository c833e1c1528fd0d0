/*
 * Reads and writes the settings and the saved games as JSON in DataStore's Preferences, using a
 * Gson built for a profile version. Writing always uses VERSION, while reading settings uses the
 * version stored beside them, so fields introduced after that version are skipped. save() and
 * saveGame() flush at once, while restore() replaces data and then saves it. Enum constants go
 * through ENUM_NAMES in both directions.
 */
package app.skin;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.badlogic.gdx.Preferences;
import com.fennorio.onemorebrick2.model.serializable.SaveGame;
import com.fennorio.onemorebrick2.model.serializable.Settings;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import model.Stage;
import s3.DataStore;

/**
 * The player's profile: the settings (saved under "st" with their version under "sv"), the running
 * game under "cu" and its copy from before the last shot under "un", all JSON in the game's
 * Preferences. Fields and enum constants are stored under their l3.b_2 / k6.b_2 names; a field
 * marked l3.c_2(v) exists from profile version v on.
 */
public final class PlayerProfile {
    /**
     * Written to "sv" on every save; the writing Gson includes every field whose l3.c_2 value is
     * at most this number.
     */
    public static final int VERSION = 4;
    public static final String CURRENT_GAME = "cu";
    public static final String UNDO_GAME = "un";
    private static final String SETTINGS_VERSION = "sv";
    private static final String SETTINGS = "st";

    public final DataStore store;
    public Settings data;
    /** The gem count of the current settings. */
    public final Supplier<Integer> gems = () -> data.getGems();
    /**
     * Used for all writes and for loadGame. Saved games are always read at VERSION, whatever
     * version wrote them.
     */
    private final Gson gson = gson(VERSION);

    /** Reads the saved settings, or starts new ones when none are saved. */
    public PlayerProfile(DataStore store) {
        this.store = store;
        Preferences preferences = store.preferences;
        // An empty string means nothing is saved, which gives a new Settings. A missing "sv" is
        // read as VERSION.
        String json = preferences.getString(SETTINGS, "");
        // Malformed JSON makes Gson throw its own JsonParseException here; unlike deserialize, the
        // exception is not wrapped.
        data = json.isEmpty() ? new Settings()
                : gson(preferences.getInteger(SETTINGS_VERSION, VERSION)).fromJson(json, Settings.class);
    }

    public void save() {
        Preferences preferences = store.preferences;
        preferences.putInteger(SETTINGS_VERSION, VERSION);
        preferences.putString(SETTINGS, gson.toJson(data));
        // The version and the settings reach storage together in this one flush.
        preferences.flush();
    }

    /** Takes settings saved elsewhere (a cloud snapshot) under the given version, and saves them. */
    public void restore(int version, String json) {
        // For example, JSON from a version-2 profile is read with a Gson that skips fields marked
        // l3.c_2(3) or l3.c_2(4), so they are not set from that JSON. save() then writes
        // everything at VERSION 4.
        data = gson(version).fromJson(json, Settings.class);
        save();
    }

    public void setGems(int gems) {
        data.setGems(gems);
    }

    public boolean isUnlocked(Stage item) {
        // True when the item is in any of the three unlocked lists.
        return data.getUnlockedBallSkins().contains(item) || data.getUnlockedBallSkills().contains(item)
                || data.getUnlockedTrails().contains(item);
    }

    /** Stores the game under key (CURRENT_GAME or UNDO_GAME); null removes it. */
    public void saveGame(String key, SaveGame game) {
        Preferences preferences = store.preferences;
        if (game == null) {
            // Once the key is removed, loadGame returns null for it.
            preferences.remove(key);
        } else {
            preferences.putString(key, gson.toJson(game));
        }
        preferences.flush();
    }

    /** The game stored under key, or null when there is none. */
    public SaveGame loadGame(String key) {
        String json = store.preferences.getString(key, "");
        // Bad JSON in a stored game throws IllegalStateException through deserialize.
        return json.isEmpty() ? null : deserialize(SaveGame.class, json);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    /** As fromJson, but JSON that holds no such object throws IllegalStateException. */
    public <T> T deserialize(Class<T> type, String json) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Gson gson(final int version) {
        return new GsonBuilder()
                .setFieldNamingStrategy(field -> {
                    l3.b_2 name = field.getAnnotation(l3.b_2.class);
                    // A field carrying l3.b_2 is written and read under its value(); any other
                    // field uses its Java name.
                    return name != null ? name.value() : field.getName();
                })
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        l3.c_2 since = field.getAnnotation(l3.c_2.class);
                        // For example, at version 3 a field marked l3.c_2(4) is skipped both on
                        // read and on write, while one marked l3.c_2(3) and every unmarked field
                        // are kept.
                        return since != null && since.value() > version;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> type) {
                        return false;
                    }
                })
                .registerTypeAdapterFactory(ENUM_NAMES)
                .create();
    }

    /** Enum constants by their l3.b_2 or k6.b_2 name, else by their own name. */
    private static final TypeAdapterFactory ENUM_NAMES = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            // Returning null makes Gson use its usual adapters for every non-enum type.
            if (!raw.isEnum()) {
                return null;
            }
            final Map<String, T> byName = new HashMap<>();
            final Map<T, String> names = new HashMap<>();
            // getDeclaredFields also lists an enum's other fields, such as its values array, and
            // isEnumConstant filters them out.
            for (Field field : raw.getDeclaredFields()) {
                if (field.isEnumConstant()) {
                    l3.b_2 name = field.getAnnotation(l3.b_2.class);
                    k6.b_2 enumName = field.getAnnotation(k6.b_2.class);
                    // l3.b_2 takes precedence over k6.b_2. If two constants end up with the same
                    // stored name, byName keeps the later one.
                    String stored = name != null ? name.value() : enumName != null ? enumName.value() : field.getName();
                    // The constant is found by its Java name, whatever name it is stored under.
                    T constant = (T) Enum.valueOf((Class) raw, field.getName());
                    byName.put(stored, constant);
                    names.put(constant, stored);
                }
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    out.value(value == null ? null : names.get(value));
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // A stored name with no matching constant reads as null instead of throwing.
                    return byName.get(in.nextString());
                }
            };
        }
    };
}
