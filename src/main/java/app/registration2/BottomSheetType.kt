/*
 * Names the bottom sheets: the SSN tooltip and the registration success and failure results.
 */
package app.registration2

enum class BottomSheetType {
    SSN_TOOL_TIP,
    REGISTRATION_SUCCESS,
    REGISTRATION_FAILED,
}
