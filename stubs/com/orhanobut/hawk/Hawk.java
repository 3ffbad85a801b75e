// Stand-in for Hawk (com.orhanobut.hawk): a key-value store over SharedPreferences, values kept as Gson JSON with their type.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Start it once with {@code Hawk.init(context).build()}; each value is stored as "type name" + JSON. */
public final class Hawk {
    private static final String PREFS_NAME = "Hawk2";
    private static final char SEPARATOR = '@';
    private static final Gson GSON = new Gson();
    private static volatile SharedPreferences storage;

    private Hawk() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    /** Builds the store from the context given to {@link #init}. */
    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void build() {
            storage = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences storage() {
        SharedPreferences prefs = storage;
        if (prefs == null) {
            throw new IllegalStateException("Hawk is not built: call Hawk.init(context).build() first");
        }
        return prefs;
    }

    /** Stores the value under the key (a null value deletes the key); true when written. */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return delete(key);
        }
        String stored = value.getClass().getName() + SEPARATOR + GSON.toJson(value);
        return storage().edit().putString(key, stored).commit();
    }

    /** The stored value, or null when the key is absent or unreadable. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String stored = storage().getString(key, null);
        if (stored == null) {
            return null;
        }
        int split = stored.indexOf(SEPARATOR);
        if (split < 0) {
            return null;
        }
        try {
            Class<?> type = Class.forName(stored.substring(0, split));
            return (T) GSON.fromJson(stored.substring(split + 1), type);
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The stored value, or defaultValue when there is none. */
    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static boolean contains(String key) {
        return storage().contains(key);
    }

    public static boolean delete(String key) {
        return storage().edit().remove(key).commit();
    }
}
