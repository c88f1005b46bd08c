/*
 * Maps a string to true only when it is non-null and not blank.
 */
package app.wellezo

import androidx.arch.core.util.Function

internal class NotBlankMapper : Function<String?, Boolean> {
    override fun apply(s: String?): Boolean {
        return !(s == null || s.isBlank())
    }
}
