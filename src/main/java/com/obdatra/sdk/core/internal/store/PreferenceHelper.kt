package com.obdatra.sdk.core.internal.store

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Helper class containing methods to perform get() and set() operations in the [SharedPreferences].
 */
internal object PreferenceHelper {

    const val KEY_STORED_DEVICE_ADDRESS = "KEY_STORED_DEVICE_ADDRESS"

    /**
     * Used as the key name and must contain a format to accept a value.
     */
    const val KEY_STORED_TERMINAL_TOKEN_PREFIX = "KEY_STORED_TERMINAL_TOKEN_%s"

    /**
     * Function that gets the [SharedPreferences] instance.
     *
     * @param context - used to get the instance of the [SharedPreferences].
     */
    fun defaultPrefs(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A null value matches the String? branch and is written with putString. Any type other than
     * String, Int, Boolean, Float or Long throws UnsupportedOperationException.
     */
    operator fun SharedPreferences.set(key: String, value: Any?) {
        when (value) {
            is String? -> edit { it.putString(key, value) }
            is Int -> edit { it.putInt(key, value) }
            is Boolean -> edit { it.putBoolean(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is Long -> edit { it.putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * The edit is committed with apply(), which writes to disk asynchronously, so the caller is
     * never told whether the write succeeded.
     */
    fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Used to get the value from [SharedPreferences].
     *
     * @param key - the key used to retrieve the value.
     * @param defaultValue - the default value to return if no value is stored for the key. Just a fallback.
     */
    inline operator fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T = when (T::class) {
        String::class -> getString(key, defaultValue as? String)
        // If the default is missing or of another type, a missing Int, Float or Long key reads as
        // -1 and a missing Boolean as false. A missing String returns the given default, which may
        // be null.
        Int::class -> getInt(key, defaultValue as? Int ?: -1)
        Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false)
        Float::class -> getFloat(key, defaultValue as? Float ?: -1f)
        Long::class -> getLong(key, defaultValue as? Long ?: -1)
        else -> throw UnsupportedOperationException("Not yet implemented")
    } as T
}
