/*
 * Holds one runner's change, and its setters turn the raw horse name and description into display
 * text that depends on the change type.
 */
package app.racing

import app.util.emptyString
import app.util.extractNumber
import com.zalrolin.android.data.enums.ChangeTypes

data class ScratchesChangesEntry(
    val programNumber: String,
    val changeType: ChangeTypes,
    private val weight: String,
    private val weightDifference: String,
    private val jockeyName: String
) {
    val programNumberInt get() = extractNumber(programNumber).toInt()
    var horseName: String = String.emptyString()
        set(value) {
            if (value != field) {
                // The "[NO NAME]" placeholder is kept as an empty name
                field = if (value == "[NO NAME]") String.emptyString() else value
            }
        }

    /**
     * "Tote" clears the text; other values go through describeChange, so for a weight correction
     * with weight "118" the text becomes "118 lbs".
     */
    var description: String? = String.emptyString()
        set(value) {
            when (value) {
                "Tote" -> field = String.emptyString()
                else -> {
                    describeChange(value).also {
                        if (it != field) field = it
                    }
                }
            }
        }

    /**
     * Scratches prefix a non-empty reason, as "Vet" becomes "Reason: Vet". Weight and jockey types
     * ignore the trigger, and other types keep it as given.
     */
    private fun describeChange(trigger: String?): String? = when (changeType) {
        ChangeTypes.CHANGE_TYPE_SCRATCH -> if (!trigger.isNullOrEmpty()) "Reason: $trigger" else String.emptyString()
        ChangeTypes.CHANGE_TYPE_WEIGHT_CHANGE -> "+ ${extractNumber(weightDifference)} lbs"
        ChangeTypes.CHANGE_TYPE_WEIGHT_CORRECTION -> "$weight lbs"
        ChangeTypes.CHANGE_TYPE_JOCKEY -> jockeyName
        else -> trigger
    }
}
