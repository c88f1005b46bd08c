/*
 * Builds string-valued preference LiveData, as an extension for Kotlin and as a plain function for
 * Java callers.
 */
package app.util

import android.content.SharedPreferences

fun SharedPreferences.stringPreferenceLiveData(key: String, defaultValue: String?): PreferenceLiveData<String?> =
    StringPreferenceLiveData(this, key, defaultValue)

/**
 * Renamed on the JVM because the extension above compiles to the same static signature.
 */
@JvmName("stringPreferenceLiveDataOf")
fun stringPreferenceLiveData(preferences: SharedPreferences, key: String, defaultValue: String?): PreferenceLiveData<String?> =
    preferences.stringPreferenceLiveData(key, defaultValue)
