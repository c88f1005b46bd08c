/*
 * Says whether a bottom sheet is shown and which kind; type is null by default.
 */
package app.registration2

data class BottomSheetState(
    val show: Boolean = false,
    val type: BottomSheetType? = null,
)
