/*
 * Typed get and put pairs over the app context's private SharedPreferences file "app_prefs". Each
 * getter returns the given default when the key is absent, and each put commits with apply, which
 * does not wait for the disk write.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.CommonApp

/**
 * The app's persistent key/value store (one SharedPreferences file).
 */
object PrefStore {
    /**
     * Lets Java callers write PrefStore.instance for this same object.
     */
    @JvmField
    val instance: PrefStore = this

    private val prefs: SharedPreferences
        get() = CommonApp.appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * In Kotlin, getString is nullable, so ?: def keeps the declared non-null return type.
     */
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
