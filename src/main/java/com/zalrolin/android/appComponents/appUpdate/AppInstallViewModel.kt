package com.zalrolin.android.appComponents.appUpdate

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.ZalrolinApp
import kotlinx.coroutines.launch

class AppInstallViewModel(
    app: Application,
    private val appUpdateManager: AppUpdateManager
) : AndroidViewModel(app) {
    /**
     * getApplication infers ZalrolinApp here; a different Application type throws
     * ClassCastException on access.
     */
    private val cdiApp: ZalrolinApp
        get() = getApplication()

    /**
     * Perform a custom install for our application that will allow us to capture the end state
     * of the system installer
     *
     * @param installIntent Intent we want the system to trigger to bring us back into the app during install
     * @param onInstallFinish Result after the install from the system and PackageInstaller tells us if succeeded
     */
    fun installUpdate(installIntent: Intent, onInstallFinish: (Boolean) -> Unit) = viewModelScope.launch {
        // The work is tied to viewModelScope, so clearing the view model cancels this coroutine.
        appUpdateManager.installUpdate(cdiApp, installIntent, onInstallFinish)
    }
}
