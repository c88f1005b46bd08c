/*
 * Feeds PreferenceLiveData by reading the watched key with getString, which falls back to the
 * given default when the key is absent.
 */
package app.util

import android.content.SharedPreferences

class StringPreferenceLiveData(sharedPrefs: SharedPreferences,
                               key: String,
                               defaultValue: String?):
    PreferenceLiveData<String?>(sharedPrefs, key, defaultValue) {

    override fun readValue(key: String, defaultValue: String?): String? {
        return sharedPrefs.getString(key, defaultValue)
    }

}
