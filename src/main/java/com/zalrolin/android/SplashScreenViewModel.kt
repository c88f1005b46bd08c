/*
 * Runs the splash screen's update check in viewModelScope, so the coroutine is tied to the view
 * model rather than the activity. An intent carrying the update-notification category goes to
 * handleLaunchIntent, and any other intent goes to checkUpdateAvailability; each call gets the
 * application as ZalrolinApp.
 */
package com.zalrolin.android

import android.app.Application
import android.content.Intent
import analytics.EventManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.appComponents.appUpdate.AppUpdateManager
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    app: Application,
    private val appUpdateManager: AppUpdateManager,
    private val eventManager: EventManager
) : AndroidViewModel(app) {

    private val app = getApplication<ZalrolinApp>()

    fun checkForUpdate(intent: Intent) {
        viewModelScope.launch {
            if (intent.hasCategory("com.keenelandselect.android.category.UPDATE_NOTIFICATION")) {
                appUpdateManager.handleLaunchIntent(intent, app)
            } else {
                appUpdateManager.checkUpdateAvailability(app)
            }
        }
    }
}
