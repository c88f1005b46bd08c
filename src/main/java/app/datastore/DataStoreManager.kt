/*
 * Keeps the user's sign-in data and UI toggles in a Preferences DataStore. Username, password and
 * cam id are encrypted with CredentialCipher before they are written and decrypted when read.
 * Flags and dates are stored as plain values. Reads come back as Flows; one-shot checks take the
 * first emitted snapshot. clearCredentials reads rememberUsername to decide whether the username
 * survives sign-out.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.util.CredentialCipher
import app.util.emptyString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.util.Date

class DataStoreManager(
    appContext: Context,
    private val cryptoUtil: CredentialCipher
) {
    private val dataStore = appContext.getUserPreferencesStore()

    val username: Flow<String> = readStringPreference(PreferenceKeys.usernameKey)
    val rememberUsername: Flow<Boolean> =
        dataStore.data.map { it[PreferenceKeys.rememberUsernameKey] ?: false }
    /**
     * Decryption yields an empty string for an unset or cleared id, and toLongOrNull turns that
     * into null; a stored "42" becomes 42L.
     */
    val camId: Flow<Long?> =
        readStringPreference(PreferenceKeys.camIdKey).map { it.toLongOrNull() }

    // Reads an encrypted string preference and decrypts it; empty when unset or empty
    private fun readStringPreference(key: Preferences.Key<String>): Flow<String> {
        return try {
            dataStore.data.map { preferences ->
                val stored = preferences[key] ?: String.emptyString()
                // Only non-empty values reach decrypt, so the empty marker written by
                // setCamId(null) is never passed to the cipher.
                if (stored.isNotEmpty()) cryptoUtil.decrypt(stored) else String.emptyString()
            }
        } catch (e: IOException) {
            flowOf(String.emptyString())
        }
    }

    suspend fun hasEndOfLife(): Boolean = try {
        // The check is whether the key exists, not its value, so after setHasEndOfLife(false) this
        // still returns true.
        dataStore.data.map { it[PreferenceKeys.hasEndOfLifeKey] != null }.first()
    } catch (e: IOException) {
        false
    }

    // Trends button enable/disable
    val selectTrendsFlow: Flow<Boolean>
        get() = try {
            // The getter builds a new Flow on each access; an unset key reads as enabled.
            dataStore.data.map { preferences -> preferences[PreferenceKeys.trendsButtonEnabledKey] ?: true }
        } catch (e: IOException) {
            flowOf(true)
        }

    suspend fun setSelectTrends(enabled: Boolean) {
        dataStore.edit { it[PreferenceKeys.trendsButtonEnabledKey] = enabled }
    }

    // Comments button enable/disable
    val selectCommentsFlow: Flow<Boolean>
        get() = try {
            dataStore.data.map { preferences -> preferences[PreferenceKeys.commentsButtonEnabledKey] ?: true }
        } catch (e: IOException) {
            flowOf(true)
        }

    suspend fun setSelectComments(enabled: Boolean) {
        dataStore.edit { it[PreferenceKeys.commentsButtonEnabledKey] = enabled }
    }

    suspend fun hasStoredCredentials(): Boolean = try {
        // Looks at the stored encrypted values without decrypting them; both must be present and
        // non-blank.
        dataStore.data.map { prefs ->
            val u = prefs[PreferenceKeys.usernameKey]
            val p = prefs[PreferenceKeys.passwordKey]
            u != null && u.isNotBlank() &&
                    p != null && p.isNotBlank()
        }.first()
    } catch (e: IOException) {
        false
    }

    // --- Setters ---
    suspend fun setHasEndOfLife(markedEol: Boolean) {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.hasEndOfLifeKey] = markedEol
        }
    }

    suspend fun setUsername(value: String?) {
        dataStore.edit { prefs ->
            if (value == null || value.isBlank()) {
                prefs.remove(PreferenceKeys.usernameKey)
            } else {
                prefs[PreferenceKeys.usernameKey] = cryptoUtil.encrypt(value)
            }
        }
    }

    suspend fun setPassword(value: String?) {
        dataStore.edit { prefs ->
            if (value == null || value.isBlank()) {
                prefs.remove(PreferenceKeys.passwordKey)
            } else {
                prefs[PreferenceKeys.passwordKey] = cryptoUtil.encrypt(value)
            }
        }
    }

    suspend fun setRememberUsername(remember: Boolean) {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.rememberUsernameKey] = remember
        }
    }

    suspend fun setCamId(value: Long?) {
        dataStore.edit { prefs ->
            prefs[PreferenceKeys.camIdKey] = value?.toString()?.let { cryptoUtil.encrypt(it) } ?: String.emptyString()
        }
    }

    // Setter para las preferencias de tipo Fecha
    // Esperamos que la clave sea de tipo Long, ya que guardamos la marca de tiempo (timestamp).
    suspend fun setDate(key: Preferences.Key<Long>, date: Date) {
        dataStore.edit { prefs ->
            prefs[key] = date.time // Guarda el valor Long (timestamp)
        }
    }

    // Getter para las preferencias de tipo Fecha
    fun getDate(key: Preferences.Key<Long>): Flow<Date?> {
        return try {
            dataStore.data.map { preferences ->
                // Obtenemos el valor Long y lo convertimos a un objeto Date
                val timestamp = preferences[key]
                // A missing key gives null instead of a Date at epoch zero.
                timestamp?.let { Date(it) }
            }
        } catch (e: IOException) {
            flowOf(null)
        }
    }

    suspend fun getStoredCredentials(): Pair<String, String> =
        Pair(readStringPreference(PreferenceKeys.usernameKey).first(), readStringPreference(PreferenceKeys.passwordKey).first())

    suspend fun setCredentials(username: String?, password: String?, camId: Long) {
        // Each setter runs its own edit, so the three writes are separate transactions rather than
        // one.
        setUsername(username)
        setPassword(password)
        setCamId(camId)
    }

    suspend fun clearCredentials() {
        setCamId(null)
        setPassword(null)
        // The username is removed only when the remember flag is false or unset.
        if (!rememberUsername.first()) setUsername(null)
    }
}
