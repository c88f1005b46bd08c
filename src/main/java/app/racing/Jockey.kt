/*
 * Holds a jockey's id and name parts, and builds a full name that includes the middle name only
 * when it is not blank.
 */
package app.racing

/**
 * Jockey
 */
data class Jockey(
        val id: Long,
        val firstName: String,
        val middleName: String,
        val lastName: String,
        val lastFirst: String
) {
    val fullName
        get() : String {
            return if (!middleName.isNullOrBlank())
                "$firstName $middleName $lastName"
            else
                "$firstName $lastName"
        }
}
