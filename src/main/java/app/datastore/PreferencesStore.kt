/*
 * Gives store subclasses a private SharedPreferences opened under one fixed name, so all stores
 * share one key space.
 */
package app.datastore

import android.content.Context
import android.content.SharedPreferences

abstract class PreferencesStore(private val context: Context) {

    protected val preferences: SharedPreferences = context.getSharedPreferences(null as String?, Context.MODE_PRIVATE)

}
