/*
 * Keeps one nullable token string under a single preferences key, with a plain property for direct
 * reads and writes and a LiveData for observers of that same key.
 */
package app.datastore

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import app.util.stringPreferenceLiveData

class JwtTokenStore(context: Context) : PreferencesStore(context) {

    fun clearToken() {
        token = null
    }

    var token: String?
        get() { return preferences.getString("JwtTokenStore", null) }
        set(value) { preferences.edit { putString("JwtTokenStore", value) } }

    val tokenLiveData: LiveData<String?> = stringPreferenceLiveData(preferences, "JwtTokenStore", null)

    companion object

}
