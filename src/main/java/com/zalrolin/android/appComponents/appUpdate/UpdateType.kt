/*
 * Kinds of update that UpdateStatus.UpdateAvailable can carry.
 */
package com.zalrolin.android.appComponents.appUpdate

enum class UpdateType{
    NORMAL,
    UPDATE_LATER,
    FORCE_UPDATE,
    UNSUPPORTED_OS,
}
