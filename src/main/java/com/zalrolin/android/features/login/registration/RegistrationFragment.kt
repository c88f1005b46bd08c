/*
 * Hosts the registration flow as a Compose screen and turns the view model's support actions into
 * Android side effects such as chat, email, a phone call, a password reset, funding, or leaving
 * the screen. onCreateView must run first, because it takes the host activity as the
 * LocationProvider that the region check in onViewCreated reads. Each time the view reaches
 * STARTED, the current location state is checked with the view model, and a prohibited-region
 * dialog is shown if the check fails or throws LocationException. Back navigation from the screen
 * goes through navigate, which either pops the back stack or jumps to login.
 */
package com.zalrolin.android.features.login.registration

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zalrolin.android.R
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.login.LoginFragment
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.registration.RegistrationScreen
import app.registration2.AccountStepValues
import app.registration2.SupportAction
import app.ui.legal.LocationProhibitedDialog
import app.ui.legal.LoginTermsConditionsFragment
import app.util.IntentUtils
import app.util.sendFeedbackEmail
import chat.ZenDeskChat
import com.google.accompanist.insets.ProvideWindowInsets
import ui.theme.Surface

@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment() {
    companion object

    private val screenName = "Registration"
    @Inject
    lateinit var zenDeskChat: ZenDeskChat
    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes.
     */
    private val viewModel: RegistrationViewModel by viewModels()
    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. The result reaches the host only if it implements
     * LoginFragment.OnLoginSuccess, and it passes true only for RESULT_OK.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (activity) {
                is LoginFragment.OnLoginSuccess -> {
                    (activity as LoginFragment.OnLoginSuccess).onLoginSuccess(result.resultCode == Activity.RESULT_OK)
                }
                else -> { }
            }
        }
    /**
     * Assigned in onCreateView from the host activity, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationProvider: LocationProvider

    /**
     * Suspends while the provider resolves the current state, passing the rationale string shown
     * when permission is denied. The view model then decides whether login is allowed in that
     * state.
     */
    private suspend fun inApprovedRegion(): Boolean {
        val state = locationProvider.getCurrentState(permissionRationale = R.string.location_permission_denied)
        return viewModel.canLoginInState(state)
    }

    /**
     * Returns true in every case, and navigateUp runs right after the chat starts, so the user
     * leaves this screen.
     */
    private fun launchChat(): Boolean {
        zenDeskChat.startChat(requireContext(), viewModel.userInfo)
        findNavController().navigateUp()

        return true
    }

    /**
     * navigateUp sits inside the try after the send, so when no app can handle the email, the
     * fragment stays where it is.
     */
    private fun launchEmail() {
        try {
            sendFeedbackEmail(requireContext())
            findNavController().navigateUp()
        } catch (activityNotFoundException: ActivityNotFoundException) { }
    }

    /**
     * The customer service number from resources goes into the intent through IntentUtils. The
     * screen is left only if startActivity succeeds.
     */
    private fun launchPhone() {
        try {
            val intent = Intent()
            val number = resources.getString(R.string.customer_service_phone)
            IntentUtils.setPhoneNumber(intent, number)

            startActivity(intent)
            findNavController().navigateUp()
        } catch (activityNotFoundException: ActivityNotFoundException) { }
    }

    /**
     * A null destination pops one entry. For loginFragment, popUpTo with inclusive removes the
     * stack up to and including any existing login entry before pushing a new one, so the stack
     * ends with a single login screen.
     */
    private fun navigate(destination: Int?) {
        if (destination == null) {
            findNavController().navigateUp()
        } else {
            when (destination) {
                R.id.loginFragment -> {
                    findNavController().navigate(
                        destination,
                        null,
                        navOptions {
                            popUpTo(destination) {
                                inclusive = true
                            }
                        }
                    )
                }
                else -> TODO("need to implement navigation to specified destination: $destination")
            }
        }
    }

    private fun navigateBack() {
        navigate(null)
    }

    private fun navigateToLogin() {
        navigate(R.id.loginFragment)
    }

    private fun onAction(action: SupportAction) {
        when (action) {
            SupportAction.Chat -> launchChat()
            SupportAction.Email -> launchEmail()
            SupportAction.Call -> launchPhone()
            SupportAction.ResetPassword -> {
                // The cast requires the current step value to be AccountStepValues. The entered
                // username prefills the reset sheet, and closing the sheet navigates up.
                with(viewModel.currentStepValue as AccountStepValues) {
                    ResetPasswordBottomSheet(username.value, null).apply {
                        onCloseCallback = {
                            findNavController().navigateUp()
                        }
                    }.show(childFragmentManager, "RESET PASSWORD")
                }
            }
            SupportAction.LocationProhibited -> showLocationProhibited()
            SupportAction.FundMyAccount -> {
                val intent = FundingActivity.newIntent(requireContext())
                activityResultLauncher.launch(intent)
            }
            SupportAction.Login -> findNavController().navigateUp()
            else -> activity?.finish()
        }
    }

    private fun showLocationProhibited() {
        // The tag lookup stops repeated checks, such as one on every return to STARTED, from
        // stacking dialogs. A new dialog is added only when none exists or the existing one is not
        // visible.
        val previous = childFragmentManager.findFragmentByTag("location_error")
        if (previous == null || !previous.isVisible) {
            val dialog = LocationProhibitedDialog().apply {
                setOnDismissListener {
                    activity?.finish()
                }

                // Retry restarts the app so the location check runs again from the start, while
                // dismissing only finishes the activity.
                setOnRetryListener {
                    IntentUtils.restartApp(requireContext())
                    activity?.finish()
                }
            }

            dialog.show(childFragmentManager, "location_error")
        }
    }

    private fun showTerms() {
        LoginTermsConditionsFragment().show(childFragmentManager, "registration-terms")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.let { context ->
            context.getToolbarContainer()?.hideToolbar()
        }

        // A host that is not a LocationProvider fails here with IllegalStateException.
        locationProvider = activity as? LocationProvider ?: throw IllegalStateException("Activities must implement the LocationProvider interface")
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, so it is released when the
            // fragment's view is destroyed and rebuilt on the next view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ProvideWindowInsets {
                    Surface {
                        RegistrationScreen(viewModel, ::navigateBack, ::navigateToLogin, ::showTerms)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED and is cancelled on STOP, so
            // the region is checked again after the app returns from the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A LocationException counts as being outside the approved region.
                val isInLegalRegion = try {
                    inApprovedRegion()
                } catch (e: LocationException) {
                    false
                }

                if (!isInLegalRegion) {
                    showLocationProhibited()
                }
            }
        }

        // Observed as LiveData bound to viewLifecycleOwner, so actions are handled only while the
        // view is active. Null actions are ignored.
        viewModel.actionTypesFlow.asLiveData().observe(viewLifecycleOwner) { action ->
            if (action != null) {
                onAction(action)
            }
        }
    }
}
