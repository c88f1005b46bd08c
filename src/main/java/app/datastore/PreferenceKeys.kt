/*
 * Declares the typed keys for the preferences DataStore, tying each stored name to a boolean,
 * string or long type so that a read with a key yields that type. The keys are plain values; no
 * defaults or storage are set here.
 */
package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val rememberUsernameKey = booleanPreferencesKey("remember_username")
    val usernameKey = stringPreferencesKey("username")
    val camIdKey = stringPreferencesKey("cam_id")
    val passwordKey = stringPreferencesKey("password")
    val trendsButtonEnabledKey = booleanPreferencesKey("trends_button_enabled")
    val commentsButtonEnabledKey = booleanPreferencesKey("comments_button_enabled")
    val hasEndOfLifeKey = booleanPreferencesKey("has_end_of_life")
    val lastEolPromptTimestampKey = longPreferencesKey("last_eol_prompt_timestamp")
}
