/*
 * Gives every activity one shared setup and teardown: onCreate sets the content from the binding,
 * attaches the view model observers, registers the network callback and only then asks the view
 * model to initialize. The view model's LiveData drives everything that follows: the init hooks,
 * the spinner overlay, login changes and update statuses. Screens request the spinner by id, but
 * only the view model's loadingSpinner value adds or removes the overlay. Activity, permission and
 * dialog results all arrive here and are passed on to the location, end-of-life and installer
 * handlers.
 */
package com.zalrolin.android.features

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import analytics.EventManager
import app.endoflife.AppEndOfLife
import app.endoflife.AppEndOfLifeManager
import app.network.NetworkStatus
import app.network.ServerSettings
import app.util.IntentUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.zalrolin.android.R
import com.zalrolin.android.appComponents.appUpdate.AppInstallActivity
import com.zalrolin.android.appComponents.appUpdate.UpdateStatus
import com.zalrolin.android.appComponents.appUpdate.UpdateType
import com.zalrolin.android.data.enums.UnitedStates

/**
 * Base of every activity. It sets the content from the subclass's view binding, starts the app's
 * initialization through [ZalrolinActivityViewModel] and reports its outcome through the hooks
 * below, shows the shared loading spinner, watches the network, reacts to app update statuses, and
 * is the host for the end-of-life check and for location lookups.
 *
 * [eventManager] and [endOfLifeManager] are set by ZalrolinActivity_MembersInjector from the
 * subclass's Hilt_ base, before onCreate runs.
 */
abstract class ZalrolinActivity<VB : ViewBinding> : AppCompatActivity(), AppEndOfLife,
    LocationProvider, LoadingSpinnerProvider {

    /**
     * Read through appEndOfLifeManager; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var endOfLifeManager: AppEndOfLifeManager

    /**
     * Must be injected before onCreate, because registerNetworkCallback logs through it when
     * registration throws.
     */
    override lateinit var eventManager: EventManager

    /**
     * Each activity has its own instance; it is built by Hilt's view model factory, which the
     * Hilt_ base installs.
     */
    protected val tsActivityViewModel: ZalrolinActivityViewModel by viewModels()

    /**
     * Assigned only in onCreate and never cleared, so views stays readable after onDestroy.
     */
    private var viewBinding: VB? = null

    /**
     * Valid from onCreate on; any access before that throws IllegalAccessException.
     */
    val views: VB
        get() = viewBinding
            ?: throw IllegalAccessException("Cannot access view binding. The activity has not been created yet")

    /**
     * Inflates the activity's binding. Called once, in onCreate.
     */
    protected abstract fun getViewBinding(): VB

    /**
     * The view the loading spinner is laid over. It is read after the content is set.
     */
    protected abstract val loadingProgressContainer: ViewGroup

    override val appEndOfLifeManager: AppEndOfLifeManager
        get() = endOfLifeManager

    override val activityContext: Context
        get() = this

    override val locationContext: Context
        get() = this

    /**
     * Created on first use, so an activity that never looks up a location never builds the client.
     */
    override val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    override val locationSettingsClient: SettingsClient by lazy {
        LocationServices.getSettingsClient(this)
    }

    /**
     * Non-null exactly while the overlay is attached, which also stops showProgress from adding a
     * second one.
     */
    private var progressOverlay: View? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Written only in onCreate and in blocks posted with runOnUiThread, so it is only touched on
     * the main thread.
     */
    private var networkLost = false

    /**
     * Per instance, so an activity recreated after a configuration change runs onAppInitialized
     * again even though the view model already finished initializing.
     */
    private var appInitialized = false

    /**
     * Null until the first login state arrives; only later changes count as log in or log out.
     */
    private var loggedIn: Boolean? = null

    /**
     * Set when the installer is launched and read when its result comes back; it decides whether a
     * cancelled install closes the app.
     */
    private var forcedInstallPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the next line, because views throws while it is null.
        viewBinding = getViewBinding()
        setContentView(views.root)

        // The observers are attached before initActivity is called. LiveData delivers to them once
        // the activity is started.
        observeViewModel()
        registerNetworkCallback()
        tsActivityViewModel.initActivity()
    }

    override fun onDestroy() {
        // Unregistering drops the system's reference to the callback, which holds this activity.
        unregisterNetworkCallback()
        super.onDestroy()
    }

    private fun observeViewModel() {
        // Success is read with peekContent and guarded by appInitialized, so a repeated delivery
        // cannot run onAppInitialized twice on one instance. The failure hook runs only when
        // getContentIfNotHandled returns false; null or true skips it.
        tsActivityViewModel.activityInit.observe(this) { event ->
            if (event.peekContent()) {
                if (!appInitialized) {
                    appInitialized = true
                    onAppInitialized()
                }
            } else if (event.getContentIfNotHandled() == false) {
                onAppInitError()
            }
        }

        tsActivityViewModel.loadingSpinner.observe(this) { show ->
            showProgress(show)
        }

        // Example: the first value, false, is only stored. A later true calls onUserLoggedIn, and
        // a repeated true calls nothing. A null after true takes the logged-out branch and resets
        // loggedIn, so the next value counts as a first value again.
        tsActivityViewModel.loginState.observe(this) { isLoggedIn ->
            val previous = loggedIn
            loggedIn = isLoggedIn
            if (previous != null && previous != isLoggedIn) {
                if (isLoggedIn == true) {
                    tsActivityViewModel.onUserLoggedIn()
                } else {
                    tsActivityViewModel.onUserLoggedOut()
                }
            }
        }

        // The status events are shared by every activity; whichever observes one first handles it.
        tsActivityViewModel.updateAvailability.observe(this) { event ->
            event.getContentIfNotHandled()?.let { onUpdateStatus(it) }
        }

        // Every true emission starts a new check; false emissions do nothing.
        tsActivityViewModel.whenInstantUpdateFeatureChanged().observe(this) { enabled ->
            if (enabled) {
                tsActivityViewModel.runInstantUpdateCheck()
            }
        }
    }

    // region Hooks for subclasses

    /**
     * Runs once per activity instance when the app's initialization has completed.
     */
    protected open fun onAppInitialized() {}

    /**
     * Runs when the app's initialization failed.
     */
    protected open fun onAppInitError() {}

    /**
     * Runs when the network comes back after it was lost while this activity existed.
     */
    protected open fun onNetworkReConnected() {}

    /**
     * The running version is newer than the one the last launch recorded.
     */
    protected open fun onUpdateInstalled() {}

    /**
     * No version was recorded before this launch.
     */
    protected open fun onFirstInstall() {}

    /**
     * The update check ended without an update to install now.
     *
     * @param fromCache True when the status comes from an update downloaded earlier rather than
     * from a new check.
     */
    protected open fun onNoUpdate(fromCache: Boolean) {}

    // endregion

    // region App updates

    /**
     * Starts a check the user asked for. Does nothing while another check is running.
     */
    fun checkForUpdate() {
        tsActivityViewModel.runManualUpdateCheck()
    }

    private fun onUpdateStatus(status: UpdateStatus) {
        // UpToDate and Downloaded both end in onNoUpdate and differ only in fromCache.
        when (status) {
            is UpdateStatus.Idle -> onFirstInstall()
            // The version recorded by the last launch is older than the running one.
            is UpdateStatus.Failed -> onUpdateInstalled()
            is UpdateStatus.UpToDate -> onNoUpdate(fromCache = false)
            is UpdateStatus.Downloaded -> onNoUpdate(fromCache = true)
            is UpdateStatus.UpdateAvailable -> onUpdateAvailable(status)
            // Install now, from the update notification.
            is UpdateStatus.Postponed -> launchInstaller(forceUpdate = status.postponed)
        }
    }

    private fun onUpdateAvailable(status: UpdateStatus.UpdateAvailable) {
        // A check that was started in app (manual or instant) goes straight to the install.
        if (tsActivityViewModel.inAppUpdateCheckActive) {
            // No dialog is shown on this path, and the OS and timeout checks below are skipped for
            // it.
            tsActivityViewModel.onInAppUpdateCheckComplete()
            return
        }

        // No package can be installed on an OS that is too old.
        if (status.updateType == UpdateType.UNSUPPORTED_OS) {
            onNoUpdate(fromCache = false)
            return
        }

        // Example: mandatory false with FORCE_UPDATE still gives forced true. A forced update
        // skips the timeout check, and its dialog has no dismiss button.
        val forced = status.mandatory || status.updateType == UpdateType.FORCE_UPDATE
        // A postponed optional update is offered again only once its notice timeout has passed.
        if (!forced && !tsActivityViewModel.isUpdateNoticeTimeoutExpired()) {
            onNoUpdate(fromCache = false)
            return
        }

        // The dialog cannot be cancelled, so back or a tap outside does not close it; only a
        // button does.
        val appName = getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.notification_update_title, appName))
            .setMessage(getString(R.string.notification_update_message, appName))
            .setCancelable(false)
            .setPositiveButton(R.string.update_action_install) { _, _ ->
                launchInstaller(forceUpdate = forced)
            }
            .apply {
                if (!forced) {
                    // Dismissing records a timeout, so isUpdateNoticeTimeoutExpired holds the next
                    // offer of an optional update back.
                    setNegativeButton(R.string.btn_dismiss) { _, _ ->
                        tsActivityViewModel.setUpdateNoticeTimeout()
                        onNoUpdate(fromCache = false)
                    }
                }
            }
            .show()
    }

    private fun launchInstaller(forceUpdate: Boolean) {
        // Stored before launching because the result callback carries only the result code.
        forcedInstallPending = forceUpdate
        // The same request code goes into the intent and into the call, and onActivityResult
        // routes only that code to onInstallerClosed.
        startActivityForResult(
            AppInstallActivity.createIntent(this, forceUpdate, REQUEST_APP_INSTALL),
            REQUEST_APP_INSTALL
        )
    }

    private fun onInstallerClosed(resultCode: Int) {
        // A forced update that was not installed leaves nothing the user may do in the app.
        if (resultCode != Activity.RESULT_OK && forcedInstallPending) {
            finishAffinity()
        } else if (resultCode != Activity.RESULT_OK) {
            onNoUpdate(fromCache = false)
        }
        // Reset after every result, so a later optional install that is cancelled does not close
        // the app.
        forcedInstallPending = false
    }

    // endregion

    // region Loading spinner

    override fun showLoadingSpinner(id: Int) {
        // Requests are keyed by id; hideLoadingSpinner with the same id withdraws the request.
        tsActivityViewModel.registerSpinnerRequest(id)
    }

    override fun hideLoadingSpinner(id: Int) {
        tsActivityViewModel.removeSpinnerRequest(id)
    }

    /**
     * The overlay covers the container and takes its touches while it is shown.
     */
    private fun showProgress(show: Boolean) {
        // A repeated true while the overlay exists does nothing, and false without an overlay is
        // harmless.
        if (show) {
            if (progressOverlay == null) {
                val overlay = FrameLayout(this).apply {
                    // Being clickable and focusable makes the overlay consume touches, so the
                    // views under it cannot be used while loading.
                    isClickable = true
                    isFocusable = true
                    // 16 dp is converted to pixels, e.g. 32 px at density 2.0, so the overlay
                    // draws above siblings that have lower elevation.
                    translationZ = resources.displayMetrics.density * 16
                    addView(
                        ProgressBar(context).apply { isIndeterminate = true },
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER
                        )
                    )
                }
                // Added last and matching the parent's size, so it covers the whole container.
                loadingProgressContainer.addView(
                    overlay,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                progressOverlay = overlay
            }
        } else {
            // Removed from whatever parent holds it, read from the view itself.
            progressOverlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
            progressOverlay = null
        }
    }

    // endregion

    // region Network

    fun isNetworkAvailable(): Boolean = NetworkStatus(application).isNetworkConnected()

    fun startErrorScreenActivity() {
        startActivity(ErrorScreenActivity.newIntent(this))
    }

    /**
     * Registered for the activity's whole life, not only while it is shown, so an activity behind
     * the error screen still hears that the network is back.
     */
    private fun registerNetworkCallback() {
        // Without a ConnectivityManager no callback exists, and networkLost stays false.
        val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return
        // Starting offline counts as lost, so the first onAvailable after creation runs
        // onNetworkReConnected.
        networkLost = !isNetworkAvailable()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Network callbacks are not delivered on the main thread, so the flag and the hook
                // are moved onto it.
                runOnUiThread {
                    // onAvailable also fires at registration when a default network exists; the
                    // flag limits the hook to a real lost-then-back change.
                    if (networkLost) {
                        networkLost = false
                        onNetworkReConnected()
                    }
                }
            }

            override fun onLost(network: Network) {
                // Losing the network only sets the flag; no hook runs for it.
                runOnUiThread { networkLost = true }
            }
        }
        try {
            // If registration throws, the callback is not stored, so unregisterNetworkCallback has
            // nothing to remove and the activity still opens.
            connectivityManager.registerDefaultNetworkCallback(callback)
            networkCallback = callback
        } catch (e: SecurityException) {
            eventManager.logException(e, message = "Could not watch the network")
        }
    }

    private fun unregisterNetworkCallback() {
        // Only a callback that was actually registered is handed back to the system.
        networkCallback?.let {
            getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }

    // endregion

    // region Links

    /**
     * @return False when no app can open the page.
     */
    fun openPrivacyPolicy(): Boolean {
        // The address is ServerSettings.host for PRIVACY_POLICY_HOST joined with
        // PRIVACY_POLICY_PATH.
        val intent = Intent()
        IntentUtils.setDataAndType(intent, ServerSettings.host(PRIVACY_POLICY_HOST) + PRIVACY_POLICY_PATH, null, true)
        return try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            eventManager.logException(e, message = "No app to open the privacy policy")
            false
        }
    }

    /**
     * Looks at the data of the intent that started this activity.
     */
    fun deepLinkPathContains(path: String): Boolean =
        intent?.data?.path?.contains(path) == true

    /**
     * getQueryParameter throws UnsupportedOperationException on opaque URIs such as mailto:, so
     * those give null here.
     */
    fun getDeepLinkQueryParameter(key: String): String? =
        intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter(key)

    // endregion

    // region Results

    override suspend fun fetchStateByReverseGeocode(latitude: Double, longitude: Double): UnitedStates =
        tsActivityViewModel.fetchState(latitude, longitude)

    /**
     * Dialog results go to the location checks (permission rationale) and to the end-of-life
     * dialog.
     */
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both handlers receive every request code, location first, each through its own
        // interface's super call.
        super<LocationProvider>.onDialogResult(requestCode, resultCode, data)
        super<AppEndOfLife>.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Public because AppEndOfLife declares it public. Settings and Play Services resolutions come
     * back here and are handed to the location checks, which ignore codes they did not issue.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Qualified super calls are needed because both AppCompatActivity and AppEndOfLife declare
        // this method.
        super<AppCompatActivity>.onActivityResult(requestCode, resultCode, data)
        super<AppEndOfLife>.onActivityResult(requestCode, resultCode, data)
        // The result code is reduced to whether it equals RESULT_OK.
        onLocationSettingResult(requestCode, resultCode == Activity.RESULT_OK)
        // The installer code is the only one this class handles directly.
        if (requestCode == REQUEST_APP_INSTALL) {
            onInstallerClosed(resultCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The system's handling runs first, then the location checks receive the same arrays.
        onPermissionsResult(requestCode, permissions, grantResults)
    }

    // endregion

    companion object {
        /**
         * The same value is put into the installer's intent and matched when the result arrives.
         */
        private const val REQUEST_APP_INSTALL = 3001

        private const val PRIVACY_POLICY_HOST = "https://www.wagering.example"
        private const val PRIVACY_POLICY_PATH = "/privacy-policy"
    }
}
