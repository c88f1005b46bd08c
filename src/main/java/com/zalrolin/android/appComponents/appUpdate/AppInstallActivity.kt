package com.zalrolin.android.appComponents.appUpdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import app.ui.binding.ActivityAppInstallBinding
import com.zalrolin.android.R

/**
 * Custom installer that captures when an installer fails or is cancelled. Launches the system installer,
 * and only shows a screen for blocking on installer close and result.
 */
class AppInstallActivity : Hilt_AppInstallActivity<ActivityAppInstallBinding>() {
    private var forceUpdate = false
    private val viewModel by viewModels<AppInstallViewModel>()

    private fun finishWithResult(installed: Boolean) {
        val result = if (installed) Activity.RESULT_OK else Activity.RESULT_CANCELED
        val response = Intent().apply {
            // The force flag goes back with both results, so the caller can still tell a forced
            // flow after a cancel.
            putExtra(EXTRA_FORCE_UPDATE, forceUpdate)
        }
        setResult(result, response)
        finish()
    }

    private fun onInstallSucceeded() {
        finishWithResult(true)
    }

    private fun onInstallCancelled() {
        finishWithResult(false)
    }

    /**
     * Read update intent data, if a modal flow has been forced or not
     */
    private fun readForceUpdateFlag(intent: Intent) {
        forceUpdate = intent.getBooleanExtra(EXTRA_FORCE_UPDATE, false)
    }

    private fun launchInstaller(intent: Intent) {
        val installIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        if (installIntent != null) {
            val previousRequestForce = intent.getBooleanExtra(EXTRA_FORCE_UPDATE, false)
            // Both request codes are handled the same way in onActivityResult, so the choice only
            // affects the returned value.
            val requestCode = if (previousRequestForce == forceUpdate) 6 else 5
            startActivityForResult(installIntent, requestCode)
        } else {
            onInstallCancelled()
        }
    }

    override fun getViewBinding(): ActivityAppInstallBinding {
        return ActivityAppInstallBinding.inflate(layoutInflater)
    }

    override val loadingProgressContainer: ViewGroup
        get() = findViewById(R.id.app_install_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.action == ACTION_PACKAGE_INSTALLER) {
            // Started directly with the installer action instead of through onNewIntent; treat as cancelled
            onInstallCancelled()
            return
        }

        // Flow immediately into the installer process
        readForceUpdateFlag(intent)
        requestInstall()
    }

    private fun requestInstall() {
        val pendingAction = Intent(this, AppInstallActivity::class.java).apply {
            action = ACTION_PACKAGE_INSTALLER
            // SINGLE_TOP routes the installer's callback to onNewIntent on this instance; a fresh
            // instance would hit the cancel path in onCreate.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Carried so that readForceUpdateFlag in onNewIntent keeps the same force value.
            putExtra(EXTRA_FORCE_UPDATE, forceUpdate)
        }
        viewModel.installUpdate(pendingAction) { didInstall ->
            if (didInstall) {
                onInstallSucceeded()
            } else {
                onInstallCancelled()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readForceUpdateFlag(intent)

        // Listen to our application started by the PackageInstaller
        if (intent.action == ACTION_PACKAGE_INSTALLER) {
            // A missing status defaults to -5, which matches neither handled status, so it ends as
            // cancelled.
            val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -5)
            // Recorded before branching, so every installer callback is logged, including one with
            // no status.
            eventManager.recordEvent("Install Status", status)
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // The system confirmation screen arrives in EXTRA_INTENT; if it is absent, the
                    // flow ends as cancelled.
                    launchInstaller(intent)
                }
                PackageInstaller.STATUS_SUCCESS -> {
                    onInstallSucceeded()
                }
                else -> { // Generic cancel
                    onInstallCancelled()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the confirmation screen without acceptance finishes as cancelled. Success is
        // reported only through onNewIntent with STATUS_SUCCESS.
        if ((requestCode == 5 || requestCode == 6) && resultCode != Activity.RESULT_OK) {
            onInstallCancelled()
        }
    }

    companion object {
        /**
         * Custom intent action to track when the system installer has been dismissed
         */
        private const val ACTION_PACKAGE_INSTALLER = "packageInstaller"

        private const val EXTRA_FORCE_UPDATE = "isForceUpdate"
        private const val EXTRA_REQUEST_CODE = "requestCode"

        fun createIntent(context: Context, forceUpdate: Boolean, requestCode: Int): Intent {
            return Intent(context, AppInstallActivity::class.java).apply {
                putExtra(EXTRA_FORCE_UPDATE, forceUpdate)
                putExtra(EXTRA_REQUEST_CODE, requestCode)
            }
        }
    }
}
