/*
 * Holds one non-winning finisher, whose program number can be parsed to an Int.
 */
package app.racing

import app.util.digitsOnly

data class AlsoRan(
    val finishPosition: Int,
    val programNumber: String,
    val horseName: String
) {

    fun parseProgramNumber() = programNumber.digitsOnly().toInt()

}
