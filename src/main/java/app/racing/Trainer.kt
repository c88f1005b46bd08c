/*
 * Holds a trainer's name parts and builds a display name from them.
 */
package app.racing

data class Trainer(
    val id: Long,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val lastFirst: String
) {
    /**
     * A blank middle name gives "First Last" with no double space.
     */
    val fullName
        get() = if (!middleName.isNullOrBlank()) {
            "$firstName $middleName $lastName"
        } else "$firstName $lastName"
}
