/*
 * Adds location-setting and permission callbacks to the dialog result callback, so one object can
 * receive all of them.
 */
package app.dialogs

/**
 * Receives dialog results and the results of the system screens a location check opens
 * (permissions, location settings, Google Play Services).
 */
interface DialogResultListener : BaseDialogFragment.OnResultListener {

    fun onLocationSettingResult(requestCode: Int, success: Boolean)

    fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
