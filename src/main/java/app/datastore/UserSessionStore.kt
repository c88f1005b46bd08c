/*
 * Keeps per-session user and bet-selection data in the shared preferences, each value under its
 * own string key. Long settings treat 0 as unset and read it back as null, and the user info is
 * stored as JSON text. The init block wraps the last bet type and modifier keys in LiveData
 * sources and joins them in a mediator, so a change to either key republishes a fresh (type,
 * modifier) pair built from both current values.
 */
package app.datastore

import account.history.UserInfo
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.bet.BetModifier
import app.util.PreferenceLiveData
import app.util.emptyString
import com.zalrolin.android.data.enums.BetTypes

class UserSessionStore(context: Context) : PreferencesStore(context) {

    fun clearUpdateLater() {
        preferences.edit { remove("UPDATE_LATER") }
    }

    fun clearLastBetTypeModifier() {
        preferences.edit { remove("LAST_BET_TYPE_MODIFIER") }
    }

    /**
     * Round-trips through JSON under USER_INFO; a missing key reads as null without parsing, and
     * assigning null writes null, which also reads back as null.
     */
    var userInfo: UserInfo?
        get() { return preferences.getString("USER_INFO", null)?.let { UserInfo.fromJson(it) } }
        set(value) { preferences.edit { putString("USER_INFO", value?.toJson2()) } }

    /**
     * Re-reads through the userInfo getter rather than the raw string, so observers get the parsed
     * object and the passed default is not used.
     */
    val userInfoLiveData : LiveData<UserInfo?> = object : PreferenceLiveData<UserInfo?>(preferences, "USER_INFO", null) {
        override fun readValue(key: String, defaultValue: UserInfo?): UserInfo? {
            return userInfo
        }
    }

    /**
     * Zero doubles as the absent marker: a stored 0 and a missing key both give null, so 0 cannot
     * be kept as a real version code.
     */
    val currentVersionCode: Long?
        get() {
            val value = preferences.getLong("CURRENT_VERSION_CODE", 0)
            return if (value == 0L) null else value
        }

    val lastBetType: BetTypes?
        get() {
            val betType = preferences.getString("LAST_BET_TYPE", null)
            return BetTypes.fromString(betType)
        }

    fun setCurrentVersionCode(value: Long) {
        preferences.edit { putLong("CURRENT_VERSION_CODE", value) }
    }

    /**
     * Same rule as currentVersionCode, so a stored 0 or the key removed by clearUpdateLater both
     * read as null.
     */
    val updateLater: Long?
        get() {
            val value = preferences.getLong("UPDATE_LATER", 0)
            return if (value == 0L) null else value
        }

    val lastBetTypeModifier: String?
        get() = preferences.getString("LAST_BET_TYPE_MODIFIER", null)

    fun setUpdateLater(value: Long) {
        preferences.edit { putLong("UPDATE_LATER", value) }
    }

    /**
     * Stores the bet code, not the enum name; lastBetType reads it back through
     * BetTypes.fromString.
     */
    fun setLastBetType(newBetType: BetTypes) {
        preferences.edit { putString("LAST_BET_TYPE", newBetType.betCode) }
    }

    fun setLastBetTypeModifier(newModifier: String) {
        preferences.edit { putString("LAST_BET_TYPE_MODIFIER", newModifier) }
    }

    /**
     * A missing key reads as the empty string, and the elvis covers a null stored value, so the
     * getter never returns null.
     */
    var fetchedTodaysAcctHistory: String
        get() = preferences.getString("FETCHED_TODAYS_ACCT_HISTORY", String.emptyString) ?: String.emptyString
        set(value) { preferences.edit { putString("FETCHED_TODAYS_ACCT_HISTORY", value) } }

    var isSsnCollected: Boolean
        get() = preferences.getBoolean("SSN_COLLECTED", false)
        set(value) {
            preferences.edit { putBoolean("SSN_COLLECTED", value) }
        }

    /**
     * The mediator holds the latest (bet type, modifier) pair; as with any MediatorLiveData, it
     * observes its sources only while it has an active observer.
     */
    private val betSelectionMediator: MediatorLiveData<Pair<BetTypes?, BetModifier?>> = MediatorLiveData<Pair<BetTypes?, BetModifier?>>()
    private val betSelection: LiveData<Pair<BetTypes?, BetModifier?>> = betSelectionMediator

    /**
     * Clears only the per-user fields; the version code, update-later time and last bet selection
     * stay stored.
     */
    fun resetSession() {
        userInfo = null
        isSsnCollected = false
        fetchedTodaysAcctHistory = String.emptyString
    }

    /**
     * Each source re-reads its key through the matching getter, so the type is decoded from its
     * bet code; on a change, each source's new value is paired with the other source's current
     * value.
     */
    init {
        val typeLiveData = object : PreferenceLiveData<BetTypes?>(preferences, "LAST_BET_TYPE", null) {
            override fun readValue(key: String, defaultValue: BetTypes?): BetTypes? {
                return lastBetType
            }
        }
        val modifierLiveData = object : PreferenceLiveData<String?>(preferences, "LAST_BET_TYPE_MODIFIER", null) {
            override fun readValue(key: String, defaultValue: String?): String? {
                return lastBetTypeModifier
            }
        }
        betSelectionMediator.addSource(typeLiveData) {
            updateSelectionFromType(modifierLiveData, betSelectionMediator, it)
        }
        betSelectionMediator.addSource(modifierLiveData) {
            updateSelectionFromModifier(typeLiveData, betSelectionMediator, it)
        }
    }

    companion object {
        /**
         * Runs when the bet type changes and takes the modifier name the modifier source holds
         * now, which is still null before that source has emitted.
         */
        private fun updateSelectionFromType(
            betModifiers: PreferenceLiveData<String?>,
            mediator: MediatorLiveData<Pair<BetTypes?, BetModifier?>>,
            types: BetTypes?
        ) {
            val selection = betModifiers.value
            publishSelection(mediator, types, selection)
        }

        /**
         * Runs when the modifier name changes and pairs it with the bet type the type source holds
         * now.
         */
        private fun updateSelectionFromModifier(
            betTypes: PreferenceLiveData<BetTypes?>,
            mediator: MediatorLiveData<Pair<BetTypes?, BetModifier?>>,
            s: String?
        ) {
            val types = betTypes.value
            publishSelection(mediator, types, s)
        }

        // Pairs the bet type with its modifier of the given name; both are null without a bet type.
        private fun publishSelection(
            mediator: MediatorLiveData<Pair<BetTypes?, BetModifier?>>,
            types: BetTypes?,
            s: String?
        ) {
            // A null modifier name or one that matches none of the type's modifiers still
            // publishes the type, with a null modifier; if names repeat, find takes the first
            // match.
            val selection = types?.modifiers?.find { it.name == s }
            mediator.value = Pair(types, selection)
        }
    }

}
