/*
 * States of an app update check, each carrying whether the update is mandatory; only
 * UpdateAvailable also says what kind of update it is.
 */
package com.zalrolin.android.appComponents.appUpdate

sealed class UpdateStatus(val mandatory: Boolean){
    class Idle(mandatory: Boolean): UpdateStatus(mandatory)
    class UpToDate(mandatory: Boolean): UpdateStatus(mandatory)
    class UpdateAvailable(mandatory: Boolean, val updateType: UpdateType): UpdateStatus(mandatory)
    class Failed(mandatory: Boolean): UpdateStatus(mandatory)
    class Downloaded(mandatory: Boolean): UpdateStatus(mandatory)
    /**
     * A postponed update always reports mandatory as false and carries its own flag.
     */
    class Postponed(val postponed: Boolean): UpdateStatus(false)
}
