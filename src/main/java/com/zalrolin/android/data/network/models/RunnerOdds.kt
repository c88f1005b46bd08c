/*
 * Odds for one runner, keyed by program number.
 */
package com.zalrolin.android.data.network.models

data class RunnerOdds(
    val ProgramNumber: String,
    val NumOdds: String
) {
    /**
     * Text is trimmed on write and read, and because it sits outside the constructor, equals and
     * copy ignore it.
     */
    var TextOdds: String = ""
        get() = field.trim()
        set(value) {
            field = value.trim()
        }
}
