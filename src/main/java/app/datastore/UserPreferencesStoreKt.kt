package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore

private val Context.dataStore: DataStore<l3.d_2> by k3.a_2.b("user_preferences")

/**
 * Callers reach the store only through this function, because the property is private.
 */
fun Context.getUserPreferencesStore(): DataStore<l3.d_2> = this.dataStore
