/*
 * Maps each video state of the program screen to its icon and a layout-state id; disabled and
 * stopped share the stopped layout and differ only in icon.
 */
package com.zalrolin.android.features.races.program

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.zalrolin.android.R

enum class ProgramLayoutState(@DrawableRes val icon: Int, @IdRes val layoutState: Int) {
  VIDEO_DISABLED(R.drawable.ic_video_disabled, R.id.video_state_stopped),
  VIDEO_STOPPED(R.drawable.ic_video_inactive, R.id.video_state_stopped),
  VIDEO_PLAYING(R.drawable.ic_video_active, R.id.video_state_embedded);
}
