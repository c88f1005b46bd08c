/*
 * Holds a sire's numeric id and name as a value type.
 */
package app.racing

data class Sire(val id: Long, val name: String)
