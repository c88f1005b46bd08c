/*
 * Pairs a dam's numeric id with its name.
 */
package app.racing

data class Dam(
    val id: Long,
    val name: String
)
