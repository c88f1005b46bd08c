/*
 * Renders a multi-step registration screen with Jetpack Compose. The view-model overload reads the
 * view model's state and hands it, with callbacks, to the stateless RegistrationScreen. That
 * screen shows one of three bodies: the result content, a full-screen error, or the step form
 * built by RegistrationContent. It also drives a modal bottom sheet from bottomSheetState and a
 * snackbar from errors. Closing the sheet or acknowledging an error only reports through a
 * callback, so the caller must update the state it passes back in.
 */
package app.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ErrorDisplayTypes
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel
import app.funding.CdiFullScreenBottomSheet
import app.funding.CloseHeader
import app.funding.FundingPadding
import app.registration2.AccountStepValues
import app.registration2.AddressStepValues
import app.registration2.BottomSheetState
import app.registration2.BottomSheetType
import app.registration2.ButtonState
import app.registration2.ContactStepValues
import app.registration2.CreateAccountSuccessState
import app.registration2.SupportAction
import app.registration2.StepValues
import kotlinx.coroutines.launch

@Composable
fun RegistrationContent(
    currentStep: StepValues,
    backButtonState: ButtonState,
    nextButtonState: ButtonState,
    resetScroll: Boolean = true,
    onCloseClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onSsnToolTipClick: () -> Unit = {},
    onAcceptTermsCheckedChange: (Boolean) -> Unit = {},
) {
    // The scroll position is kept per step and starts over when the step or the reset flag changes
    val scrollState = rememberSaveable(currentStep.javaClass.simpleName, resetScroll, saver = ScrollState.Saver) {
        // The key uses the step's class name, so a new instance of the same step class keeps the
        // scroll position while the reset flag is unchanged.
        ScrollState(0)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        CloseHeader(onCloseClick = onCloseClick)
        Spacer(modifier = Modifier.height(30.dp))
        // A StepValues subtype not listed here shows nothing between the header and the buttons,
        // and the surrounding spacers still apply.
        when (currentStep) {
            is ContactStepValues -> ContactStep(currentStep)
            is AddressStepValues -> AddressStep(currentStep)
            is AccountStepValues -> AccountStep(
                currentStep,
                onTermsClick,
                onSsnToolTipClick,
                onAcceptTermsCheckedChange,
            )
            else -> {}
        }
        Spacer(modifier = Modifier.height(35.dp))
        // The button states are passed through unchanged, so enabling and click handling come from
        // the caller's ButtonState values.
        ButtonRow(backButtonState, nextButtonState)
        Spacer(modifier = Modifier.height(15.dp))
        LoginFooter(onSignInClick)
        Spacer(modifier = Modifier.height(15.dp))
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RegistrationScreen(
    currentStep: StepValues,
    errors: RegistrationErrors?,
    bottomSheetState: BottomSheetState,
    backButtonState: ButtonState,
    nextButtonState: ButtonState,
    resultState: CreateAccountSuccessState? = null,
    resetScroll: Boolean = true,
    onResultActionClick: SupportAction.() -> Unit = {},
    onErrorHandled: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
    onSsnToolTipClick: () -> Unit,
    onBottomSheetCloseClick: () -> Unit = {},
    onAcceptTermsCheckedChange: (Boolean) -> Unit = {},
) {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Changing show or type builds a new sheet state whose initial value already matches show. The
    // sheet therefore starts expanded or hidden instead of animating from the old state.
    val sheetState by remember(bottomSheetState.show, bottomSheetState.type) {
        mutableStateOf(
            ModalBottomSheetState(
                initialValue = if (bottomSheetState.show) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
                density = density,
                confirmValueChange = { newValue ->
                    if (newValue == ModalBottomSheetValue.Hidden) {
                        // Any move to Hidden, such as a swipe or a scrim tap, is reported so the
                        // caller can clear show. Returning true lets every value change go ahead.
                        onBottomSheetCloseClick.invoke()
                    }
                    true
                },
            )
        )
    }

    // This launches a show on every recomposition while show is true, with no visibility check,
    // unlike closeBottomSheet below.
    fun showBottomSheet() = coroutineScope.launch { sheetState.show() }

    fun closeBottomSheet() {
        // Checking visibility skips launching a hide when the sheet is already hidden, which
        // happens on most recompositions.
        if (sheetState.isVisible) {
            coroutineScope.launch { sheetState.hide() }
        }
    }

    if (bottomSheetState.show) {
        showBottomSheet()
    } else {
        closeBottomSheet()
    }

    // Back press closes the bottom sheet while it is shown
    BackHandler(enabled = sheetState.isVisible) {
        // The handler is enabled only while the sheet is visible, so other back presses pass
        // through.
        if (sheetState.isVisible) {
            // The sheet hides only after the view model clears bottomSheetState.show.
            onBottomSheetCloseClick.invoke()
        }
    }

    if (errors != null) {
        // Strings are resolved here during composition because the LaunchedEffect body is not
        // composable.
        val message = stringResource(errors.message)
        val actionLabel = stringResource(R.string.ok_action)
        if (errors.displayType != ErrorDisplayTypes.FULLSCREEN) {
            // The effect is keyed on the error, so each new error shows its own snackbar. The
            // effect is cancelled when errors becomes null.
            LaunchedEffect(scaffoldState.snackbarHostState, errors) {
                // With Indefinite duration, showSnackbar suspends until the snackbar is dismissed
                // or its action is tapped.
                val result = scaffoldState.snackbarHostState.showSnackbar(
                    message,
                    actionLabel,
                    SnackbarDuration.Indefinite,
                )
                // Only tapping the OK action clears the error. Any other dismissal leaves errors
                // set and calls nothing.
                if (result == SnackbarResult.ActionPerformed) {
                    onErrorHandled.invoke()
                }
            }
        }
    }

    FundingPadding {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) },
        ) {
            // The sheet content depends on bottomSheetState.type. Every type other than
            // SSN_TOOL_TIP gives an empty sheet.
            CdiFullScreenBottomSheet(
                false,
                sheetState = sheetState,
                onCloseClick = onBottomSheetCloseClick,
                sheetContent = {
                    when (bottomSheetState.type) {
                        // Closing from inside the tooltip uses the same callback as a swipe, so
                        // the view model clears show in both cases.
                        BottomSheetType.SSN_TOOL_TIP -> SsnToolTipSheet(onBottomSheetCloseClick)
                        else -> {}
                    }
                },
            ) {
                // A result takes priority over a full-screen error, and the form shows only when
                // neither applies. For example, if resultState is set and errors is FULLSCREEN,
                // the result content is shown.
                if (resultState != null) {
                    RegistrationResultContent(resultState, onResultActionClick)
                } else if (errors?.displayType == ErrorDisplayTypes.FULLSCREEN) {
                    // Full-screen errors reuse the result action callback, so their buttons reach
                    // viewModel::setActionType when used through the view-model overload.
                    RegistrationErrorContent(errors, onResultActionClick)
                } else {
                    RegistrationContent(
                        currentStep,
                        backButtonState,
                        nextButtonState,
                        resetScroll,
                        onCloseClick,
                        onSignInClick,
                        onTermsClick,
                        onSsnToolTipClick,
                        onAcceptTermsCheckedChange,
                    )
                }
            }
        }
    }
}

@Composable
fun RegistrationScreen(
    viewModel: RegistrationViewModel,
    onCloseClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onTermsClick: () -> Unit = {},
) {
    // The view model's state is read here, so when it changes, this composable recomposes and
    // passes the new values down.
    RegistrationScreen(
        currentStep = viewModel.currentStepValue,
        errors = viewModel.error,
        bottomSheetState = viewModel.ssnToolTip,
        backButtonState = viewModel.backButton,
        nextButtonState = viewModel.nextButton,
        resultState = viewModel.alert,
        resetScroll = viewModel.isLoading(),
        onResultActionClick = viewModel::setActionType,
        onErrorHandled = viewModel::clearError,
        onCloseClick = onCloseClick,
        onSignInClick = onSignInClick,
        onTermsClick = onTermsClick,
        onSsnToolTipClick = viewModel::showSsnToolTip,
        onBottomSheetCloseClick = viewModel::hideSsnToolTip,
        onAcceptTermsCheckedChange = viewModel::setAccountFormEnabled,
    )
}
