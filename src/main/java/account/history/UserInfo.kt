/*
 * Holds a user's profile fields, which Gson fills from JSON in fromJson and writes back out in
 * toJson2. Most setters are private, so other code can only read those fields, while Gson sets the
 * backing fields directly by reflection. Every field takes part in equals and hashCode, including
 * the unannotated haveFetchedFavoriteTracks, which Gson also serializes by default.
 */
package account.history

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class UserInfo {

    companion object {
        private val TAG : String = UserInfo::class.java.simpleName

        /**
         * Returns null when json is null, when json is blank, or on JsonSyntaxException,
         * which is only logged; other exceptions propagate.
         */
        fun fromJson(json: String?): UserInfo? {

            // Stays null unless Gson parsing succeeds, so every failure path returns null.
            var userInfo: UserInfo? = null

            // fail early when there is nothing to parse
            if (json == null || json.isBlank()) {
                return userInfo
            }

            // decode from json using gson
            try {
                val gson = Gson()
                // JSON keys that are absent keep their initializer defaults, because Gson builds
                // the object through the class's no-arg constructor.
                userInfo = gson.fromJson(json, UserInfo::class.java)
            } catch (pe: JsonSyntaxException) {
                // Only syntax errors are swallowed here, and this log entry is the only trace of a
                // malformed payload.
                Log.e(TAG, "Failed to Parse UserInfo from JSON", pe)
            }

            return userInfo
        }

    }

    // first and last name
    @SerializedName("firstName") var firstName: String? = null
        private set

    @SerializedName("lastName") var lastName: String? = null
        private set

    // email address
    @SerializedName("email") var email: String? = null
        private set

    @SerializedName("wagerGeoCheck") var wagerGeoCheck: Boolean = false
        private set

    @SerializedName("state") var state: String? = null
        private set

    @SerializedName("camId") var camId: Long = 0
        private set

    /**
     * Fully private, so it shows up only through toString, equals and hashCode.
     */
    @SerializedName("frozenWager") private var frozenWager: Boolean = false

    var haveFetchedFavoriteTracks: Boolean = false

    fun toJson2(): String {

        val gson = Gson()
        return gson.toJson(this)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is UserInfo) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (wagerGeoCheck != other.wagerGeoCheck) return false
        if (state != other.state) return false
        if (camId != other.camId) return false
        if (frozenWager != other.frozenWager) return false
        if (haveFetchedFavoriteTracks != other.haveFetchedFavoriteTracks) return false

        return true

    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null string. For example, all-null strings,
        // false flags and camId 0 give a result of 0.
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (if (wagerGeoCheck) 1 else 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + camId.hashCode()
        result = 31 * result + (if (frozenWager) 1 else 0)
        result = 31 * result + (if (haveFetchedFavoriteTracks) 1 else 0)
        return result
    }

    /**
     * Prints the names and email in full, so any log of this string contains them.
     */
    override fun toString(): String = "UserInfo(firstName=$firstName, lastName=$lastName, email=$email, wagerGeoCheck=$wagerGeoCheck, state=$state, camdId=$camId, hasFrozenWager=$frozenWager, haveFetchedFavoriteTracks=$haveFetchedFavoriteTracks)"
}
