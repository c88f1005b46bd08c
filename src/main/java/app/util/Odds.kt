package app.util

import java.util.Locale

/**
 * Equality uses the raw string but ordering uses the parsed value, so "2" and "1/2" compare as 0
 * yet are not equal.
 */
class Odds(private val raw: String?) : Comparable<Odds> {

    /**
     * Pair<Numerator, Denominator>
     */
    private val fraction: Pair<Int, Int> = when {
        // Blank or unparsable input becomes 0/0, which prints as an empty string and has a decimal
        // value of 0.
        raw.isNullOrBlank() -> 0 to 0

        // SCR is a special case; in the numeric representation, we use -2.
        raw.uppercase(Locale.getDefault()) == "SCR" -> -2 to 1

        raw.lowercase(Locale.getDefault()) == "even" -> 1 to 1

        // If the string doesn't have numbers - treat it as invalid
        raw.matches("\\D+".toRegex()) -> 0 to 0

        // If the string has a `/` - try to parse two numbers out of it
        "/" in raw -> {
            // Only the first and last parts are read; "5/1" gives a decimal value of 5, shown as
            // "5".
            val parts = raw.split("/")
            when {
                parts.first().toIntOrNull() == null -> 0 to 0
                parts.last().toIntOrNull() == null -> 0 to 0
                else -> {
                    val num = parts.first().toInt()  // The numerator is before the /
                    val denom = parts.last().toInt() // The denominator is after the /
                    num to denom
                }
            }
        }

        // Otherwise - we accept Odd to be an integer - interpret as x/1
        raw.toIntOrNull() == null -> 0 to 0
        else -> raw.toInt() to 1
    }

    /**
     * 6/3 is whole, so it prints as "2".
     */
    private fun isWhole() = fraction.first != 0 && fraction.second != 0
            && fraction.first % fraction.second == 0

    /**
     * Sorted ascending: valid odds from low to high, then invalid zeros, then scratches. Two
     * scratches compare equal.
     */
    override fun compareTo(other: Odds): Int = when {
        isScratch() && !other.isScratch() -> 1 // Odds are better if they are less
        !isScratch() && other.isScratch() -> - 1
        decimalValue() == other.decimalValue() -> 0
        decimalValue() == 0f && other.decimalValue() != 0f -> 1 // A value of 0 is invalid, and should never be "better" than anything
        decimalValue() != 0f && other.decimalValue() == 0f -> - 1
        decimalValue() > other.decimalValue() -> 1 // Odds are better if they are less
        else -> -1
    }

    /**
     * This goes through toString, so any -2 numerator counts, including raw "-2".
     */
    fun isScratch(): Boolean = toString() == "SCR"

    /**
     * "5/2" gives 2.5.
     */
    fun decimalValue(): Float = if (fraction.first == 0 || fraction.second == 0) 0f else fraction.first.toFloat() / fraction.second

    override fun toString(): String = when {

        // If either are zero, we can't return a useful odd.
        fraction.first == 0 -> String.empty()
        fraction.second == 0 -> String.empty()

        //SCR is a special case that is a reserved word.
        fraction.first == -2 -> "SCR"

        // If they can be whole numbers - discard the denominator
        isWhole() -> "${decimalValue().toInt()}"

        // Otherwise return the ratio
        else -> "${fraction.first}/${fraction.second}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Odds) return false

        // Equality is based on the raw string only
        if (raw != other.raw) return false

        return true
    }

    /**
     * Like equals(), this hashes only the raw string.
     */
    override fun hashCode(): Int = raw?.hashCode() ?: 0
    companion object
}
