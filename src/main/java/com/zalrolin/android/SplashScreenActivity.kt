/*
 * Drives startup from the splash screen. onCreate opens an "app_initialization" trace, and once
 * the base activity reports initialization, the end-of-life check runs and then the view model
 * checks for an update. Each update outcome (installed, first install, none) ends in
 * onFinishedLoading, which briefly waits for an AppsFlyer deep link and then opens the drawer
 * activity and finishes. On an init failure, a connected device gets a snackbar whose action
 * closes the app; with no network, an error screen is shown and a retry is flagged for when the
 * network returns. The trace stops with a Result of Success or Error.
 */
package com.zalrolin.android

import analytics.AnalyticsEvent
import analytics2.AppsFlyerTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SplashScreenBinding
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.ZalrolinDrawerActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class SplashScreenActivity : InjectableActivity<SplashScreenBinding>() {
    private val viewModel: SplashScreenViewModel by viewModels()
    /**
     * Set only when init fails with no network, so that onNetworkReConnected retries
     * initialization only in that case.
     */
    private var networkUnavailable: Boolean = false

    private lateinit var snackbar: Snackbar

    override fun getViewBinding(): SplashScreenBinding {
        return SplashScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventManager.startTrace("app_initialization")
        // Built once and anchored to the splash layout; LENGTH_INDEFINITE keeps it visible until
        // its action is used or onResume dismisses it.
        snackbar = Snackbar.make(loadingProgressContainer,
                                R.string.network_error,
                                Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.ok_action, this::onErrorDismissed)
    }

    override fun onAppInitialized() {
        // The update check is started only after checkEndOfLife returns, and only once the
        // lifecycle has reached CREATED.
        lifecycleScope.launchWhenCreated {
            checkEndOfLife()
            viewModel.checkForUpdate(intent)
        }
    }

    override fun onUpdateInstalled() {
        onFinishedLoading()
    }

    override fun onFirstInstall() {
        eventManager.logEvent(AnalyticsEvent.InstallEvent())
        onFinishedLoading()
    }

    /**
     * fromCache is not used, so cached and fresh no-update results both continue straight to
     * loading.
     */
    override fun onNoUpdate(fromCache: Boolean) {
        onFinishedLoading()
    }

    override fun onAppInitError() {
        val connected = isNetworkAvailable()
        eventManager.putAttribute("app_initialization", "Result", "Error")
        eventManager.stopTrace("app_initialization")
        eventManager.logEvent(
                AnalyticsEvent.InitializationEvent("app initialization failed! " +
                        "Network Connected: $connected"))
        // When connected, the progress bar is hidden and the snackbar is shown; when offline, the
        // retry flag is set before the error screen opens.
        if (connected) {
            views.initProgress.visibility = View.GONE
            snackbar.show()
        } else {
            networkUnavailable = true
            startErrorScreenActivity()
        }
    }

    override fun onNetworkReConnected() {
        if (networkUnavailable) {
            // If Init failure was due to no network connection retry init
            tsActivityViewModel.initActivity(true)
        }
    }

    private fun onFinishedLoading() {
        // When getOrCreate gives null, the launch intent's own data is used at once, with no wait.
        val appsflyer = AppsFlyerTracker.getOrCreate(application)
        if (appsflyer != null) {
            lifecycleScope.launch {
                // Wait up to 5 seconds for a deep link; fall back to the launch intent's data
                val deepLink = withTimeoutOrNull(5000L) {
                    // first() suspends until a non-null link is emitted; if none comes within 5000
                    // ms, deepLink is null.
                    appsflyer.deepLink.filterNotNull().first()
                }
                // A timeout (null) or a blank link both fall back to intent.data; any other link
                // string is parsed into the URI.
                val uri = if (deepLink.isNullOrBlank()) intent.data else Uri.parse(deepLink)
                openDrawer(uri)
            }
        } else {
            openDrawer(intent.data)
        }
    }

    private fun openDrawer(uri: Uri?) {
        val drawerIntent = Intent(this, ZalrolinDrawerActivity::class.java).apply {
            data = uri
            if (data != null) {
                // Here intent is the activity's launching intent. Task flags are added only when a
                // URI is passed on and the splash itself was started with NEW_TASK (as
                // createDeepLinkIntent does); the drawer then starts a new task with the old one
                // cleared.
                if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }

        }
        eventManager.logEvent(AnalyticsEvent.InitializationEvent())
        launchIntent(drawerIntent)
    }

    private fun launchIntent(intent: Intent) {
        eventManager.putAttribute("app_initialization", "Result", "Success")
        eventManager.stopTrace("app_initialization")
        // The trace is stopped before the target starts, and finish() removes the splash so Back
        // does not return to it.
        this.startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reverses onAppInitError's visible state on each resume; snackbar is already set because
        // onCreate runs first.
        findViewById<ProgressBar>(R.id.init_progress).visibility = View.VISIBLE
        snackbar.dismiss()
    }

    private fun onErrorDismissed(view: View) {
        this.finish()
    }

    override val loadingProgressContainer: ViewGroup
        get() = findViewById(R.id.splash_screen_layout)

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SplashScreenActivity::class.java)

        // The NEW_TASK flag set here is what later makes openDrawer add NEW_TASK and CLEAR_TASK to
        // the drawer intent.
        fun createDeepLinkIntent(context: Context, url: String) =
            createIntent(context).also {
                it.data = Uri.parse(url)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        // Starts the splash in a fresh task, clearing any existing one; the view model checks the
        // intent's category.
        fun createCategoryIntent(context: Context, category: String): Intent = createIntent(context).apply {
            addCategory(category)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
