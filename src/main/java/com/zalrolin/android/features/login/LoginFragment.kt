/*
 * Runs the login screen: the user types a username and password, ticks a checkbox that enables the
 * login button, and the fragment gets the current location state from the host activity before
 * asking LoginViewModel to log in. A success is passed to the host activity. A failure shows an
 * error text, and location problems open snackbars or settings dialogs whose answers return
 * through onActivityResult under request codes 800 and 850. Navigation flags are copied into a
 * view model scoped to the login graph, so they outlive this fragment's view. The toolbar is
 * hidden from onStart until onStop.
 */
package com.zalrolin.android.features.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import app.datastore.DataStoreManager
import dialogs.LocationSettingsDialog
import app.ui.binding.LoginFragmentBinding
import app.ui.legal.LocationProhibitedDialog
import app.ui.legal.LoginTermsConditionsFragment
import app.ui.legal.WagerResponsiblyFragment
import app.util.IntentUtils
import app.util.createStyledSpannable
import app.util.resolveAttributeData
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.LoginErrors
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.ZalrolinActivity
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base class supplies views, eventManager and the binding lifecycle; inflate tells it which
 * binding to build.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginFragmentBinding>() {

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    /**
     * Holds only the most recently shown snackbar, so onDestroyView can dismiss it; each
     * showSnackbar call replaces the reference.
     */
    private var snackbar: Snackbar? = null
    override val screenName = "Login Screen"
    internal val viewModel by viewModels<LoginViewModel>()
    /**
     * Scoped to R.id.login_graph, so this state is shared across that graph and lives as long as
     * the graph stays on the back stack.
     */
    private val navGraphViewModel: LoginGraphViewModel by navGraphViewModels(R.id.login_graph) { defaultViewModelProviderFactory }
    private val navArgs by navArgs<LoginFragmentArgs>()
    private val navController: NavController by lazy { findNavController() }
    /**
     * The host activity implements this to react to a successful login; onLoginSuccess calls it
     * with the default refresh = false, and nothing happens if the activity does not implement it.
     */
    interface OnLoginSuccess {
        fun onLoginSuccess(refresh: Boolean = false)
    }

    override fun inflate(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): LoginFragmentBinding {
        return LoginFragmentBinding.inflate(inflater, group, false)
    }

    /**
     * Any result code other than RESULT_OK, including a cancel, becomes false. The request codes
     * match the target codes set on the two location dialogs. For example, 800 with RESULT_OK
     * opens the app settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = when (resultCode) {
            Activity.RESULT_OK -> true
            else -> false
        }

        when (requestCode) {
            800 -> onLocationDialogResponse(result)
            850 -> onNoLocationDialogResponse(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Hidden while the fragment is started and restored in onStop, so other screens get the
        // toolbar back.
        activity?.getToolbarContainer()?.hideToolbar()
    }

    override fun onStop() {
        super.onStop()
        activity?.getToolbarContainer()?.showToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = resources.getString(R.string.login_activity_title)
        // Copies the navigation arguments into the graph-scoped view model.
        navGraphViewModel.launchRegistration = navArgs.launchRegistration
        navGraphViewModel.allowGoToFunding = navArgs.allowGoToFunding
        // The login button's enabled state follows the checkbox only after the user changes it;
        // its first state comes from the layout.
        views.enableLoginCheckbox.setOnCheckedChangeListener { _, isChecked ->
            views.loginButton.isEnabled = isChecked
        }
        views.loginButton.setOnClickListener {
            lifecycleScope.launch {
                onLoginStarted()
                try {
                    // The host activity must be a LocationProvider. A LocationException thrown
                    // here or during login goes to the catch below.
                    val currentState = withContext(Dispatchers.Main) {
                        (activity as LocationProvider).getCurrentState(R.string.location_permission_denied)
                    }
                    // Suspends until the fragment is at least started, so the login call and the
                    // UI updates that follow do not run while it is stopped.
                    whenStarted {
                        when (val loginResult = viewModel.loginUser(
                            views.usernameInput.text.toString(),
                            views.passwordInput.text.toString(),
                            currentState
                        )) {
                            is LoginResult.Success -> onLoginSuccess()
                            is LoginResult.Failed -> onLoginFailed(loginResult)
                        }
                    }
                } catch (ex: LocationException) {
                    whenStarted {
                        when (ex.error) {
                            LocationProvider.LocationError.PERMISSION_DENIED -> onLocationPermissionDenied()
                            LocationProvider.LocationError.PERMISSION_DENIED_DO_NOT_ASK_AGAIN -> onLocationPermissionDeniedPermanent()
                            else -> onNoLocation()
                        }
                    }
                } finally {
                    // Runs on success, failure or cancellation, so the inputs and the button
                    // always undo what onLoginStarted set.
                    onLoginFinished()
                }
            }
        }

        views.closeButton.setOnClickListener {
            viewModel.logCloseEvent()
            activity?.onBackPressed()
        }
        views.registerButton.apply {
            // With the registration toggle off, the button is hidden and gets no click listener.
            visibility = if (FeatureToggles.REGISTRATION.enabled) View.VISIBLE else View.GONE

            if (FeatureToggles.REGISTRATION.enabled) {
                setOnClickListener {
                    eventManager.logEvent("Account Registration Launch")
                    navController.navigate(LoginFragmentDirections.actionLoginToRegistration())
                }
            }
        }
        views.resetPasswordLink.apply {
            visibility =
                if (FeatureToggles.RESET_PASSWORD.enabled) View.VISIBLE
                else View.GONE

            // The listener is set even when the link is hidden; launchResetPassword checks the
            // toggle again.
            setOnClickListener {
                launchResetPassword()
            }
        }

        viewModel.rememberUsername.observe(viewLifecycleOwner, {
            views.rememberUsernameCheckbox.isChecked = it
        })

        // Fills the field only when the checkbox is already checked. If the username arrives
        // before rememberUsername turns it on, the field stays empty.
        viewModel.username.observe(viewLifecycleOwner, { username ->
            if (views.rememberUsernameCheckbox.isChecked && username.isNotEmpty()) {
                views.usernameInput.setText(username)
            }
        })

        // Uses a click listener rather than a checked-change listener, so the observer setting
        // isChecked does not feed the value back to the view model.
        views.rememberUsernameCheckbox.setOnClickListener {
            viewModel.onRememberUsernameCheckboxClicked(views.rememberUsernameCheckbox.isChecked)
        }

        setUpTermsAndConditions()

        // Opens reset password from the arguments once, and only when both username and token are
        // non-blank. The flag lives in the view model, so recreating the view does not reopen the
        // sheet.
        if (!viewModel.processedResetPassword
            && !navArgs.userName.isNullOrBlank()
            && !navArgs.userToken.isNullOrBlank()
        ) {
            viewModel.processedResetPassword = true
            launchResetPassword(navArgs.userName, navArgs.userToken)
        }

        if (navGraphViewModel.launchResetPassword) {
            // Cleared before launching, so coming back to this screen does not show the sheet
            // again.
            navGraphViewModel.launchResetPassword = false
            launchResetPassword()
        }

        views.privacyPolicyLink.setOnClickListener {
            (activity as? ZalrolinActivity<*>)?.openPrivacyPolicy()
        }

        views.wagerResponsiblyLink.setOnClickListener {
            WagerResponsiblyFragment().show(childFragmentManager, "login-bottom-sheet")
        }
    }

    /**
     * With no arguments, the sheet opens without a username or token. With the toggle off, only a
     * snackbar is shown.
     */
    private fun launchResetPassword(userName: String? = null, userToken: String? = null) {
        if (FeatureToggles.RESET_PASSWORD.enabled) {
            ResetPasswordBottomSheet(userName, userToken).show(
                childFragmentManager,
                "RESET PASSWORD"
            )
        } else {
            showSnackbar(getString(R.string.reset_password_disabled_error))
        }
    }

    private fun onLocationDialogResponse(approved: Boolean) {
        if (approved) {
            (activity as? LocationProvider)?.launchAppSettings()
        }
    }

    private fun onLocationPermissionDenied() {
        showSnackbar(getString(R.string.location_please_allow))
    }

    /**
     * The dialog reports back through onActivityResult under code 800, which opens the app
     * settings when approved.
     */
    private fun onLocationPermissionDeniedPermanent() {
        val title = getString(R.string.location_settings)
        val message = getString(R.string.location_settings_text)
        val dialog = LocationSettingsDialog.newInstance(
            message,
            title,
            R.string.action_settings,
            R.string.cancel
        )
        dialog.setTargetFragment(this, 800)
        dialog.show(parentFragmentManager, "Location_Dialog")
    }

    /**
     * If the error has no message resource, no text is shown. LOCATION_NOT_ALLOWED also opens a
     * dialog: dismissing it navigates back, and retrying calls IntentUtils.retry.
     */
    private fun onLoginFailed(failed: LoginResult.Failed) {
        failed.reason.message?.let {
            views.loginErrorMessage.text = getString(it)
            views.loginErrorMessage.isVisible = true
        }
        if (failed.reason == LoginErrors.LOCATION_NOT_ALLOWED) {
           LocationProhibitedDialog().apply {
                setOnDismissListener {
                    activity?.onBackPressed()
                }
                setOnRetryListener {
                    IntentUtils.retry(requireContext())
                }
            }.show(parentFragmentManager, "location_error")
        }
    }

    private fun onLoginFinished() {
        try {
            views.usernameInput.isEnabled = true
            views.passwordInput.isEnabled = true
            views.loginButton.stopLoading()
        } catch (ex: IllegalAccessException) {
            // ignored
        }
    }

    /**
     * Disables the inputs, starts the button's loading state and hides any earlier error until the
     * result arrives.
     */
    private fun onLoginStarted() {
        views.usernameInput.isEnabled = false
        views.passwordInput.isEnabled = false
        views.loginButton.startLoading()
        views.loginErrorMessage.isGone = true
    }

    private fun onLoginSuccess() {
        val listener  = activity as? OnLoginSuccess
        listener?.onLoginSuccess()
    }

    /**
     * Used for location errors other than a denied permission. The answer comes back under code
     * 850 and opens the location settings when approved.
     */
    private fun onNoLocation() {
        val title = getString(R.string.location_failed_title)
        val message = getString(R.string.location_failed_text)
        val dialog = LocationSettingsDialog.newInstance(
            message,
            title,
            R.string.action_settings,
            R.string.cancel
        )
        dialog.setTargetFragment(this, 850)
        dialog.show(parentFragmentManager, "Location_Dialog")
    }

    private fun onNoLocationDialogResponse(approved: Boolean) {
        if (approved) {
            (activity as? LocationProvider)?.launchLocationSettings()
        }
    }

    private fun setUpTermsAndConditions() {
        val termsAndConditions = resources.getString(
            R.string.legal_terms_and_conditions
        )

        val text = resources.getString(
            R.string.agree_terms,
            termsAndConditions
        )

        views.agreeTermsText.apply {
            val styledString = resources.getString(
                R.string.agree_terms,
                termsAndConditions
            ).createStyledSpannable(
                text.indexOf(termsAndConditions),
                text.indexOf(termsAndConditions) + termsAndConditions.length,
                color = context.resolveAttributeData(
                    R.attr.colorSecondary
                )
            )
            this.text = styledString
            // The whole TextView is clickable, not just the highlighted span.
            setOnClickListener {
                LoginTermsConditionsFragment().show(childFragmentManager, "login-bottom-sheet")
            }
        }
    }
    private fun showSnackbar(snackbarMessage: String) {
        // LENGTH_INDEFINITE keeps it visible until the user taps OK or onDestroyView dismisses it.
        snackbar = Snackbar.make(views.root, snackbarMessage, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.ok_action) { dismiss() }
            show()
        }
    }
}
