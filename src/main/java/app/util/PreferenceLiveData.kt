/*
 * Exposes one SharedPreferences key as LiveData: subclasses read it, and while observed the value
 * is reloaded on activation and whenever that key changes.
 */
package app.util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class PreferenceLiveData<T>(val sharedPrefs: SharedPreferences,
                                     private val key: String,
                                     private val defaultValue: T): LiveData<T>() {

    protected abstract fun readValue(key: String, defaultValue: T): T

    /**
     * Held in a field because SharedPreferences keeps its change listeners only weakly.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        if (s == key) {
            value = readValue(s, defaultValue)
        }
    }

    override fun onActive() {
        super.onActive()
        this.value = readValue(key, defaultValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
