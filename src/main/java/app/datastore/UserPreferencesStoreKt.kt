/*
 * Exposes one app-wide preferences DataStore named user_preferences; the delegate creates it
 * lazily and keeps one instance per process for every Context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("user_preferences")

fun Context.getUserPreferencesStore(): DataStore<Preferences> = this.dataStore
