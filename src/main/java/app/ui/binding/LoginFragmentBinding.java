/*
 * Gives typed access to the login layout. Both inflate overloads produce the view tree and pass it
 * to bind. bind looks up twelve views under the ConstraintLayout root in a fixed order, casts each
 * to its declared type and stores them in final fields. The first absent view stops the lookups
 * and is named in a NullPointerException. Every field is set once, in the private constructor, and
 * the binding holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalrolin.android.R;
import com.zalrolin.android.components.LoadingButton;

/**
 * Binds the login screen layout (fragment_login): the credential inputs, the terms and remember-username checkboxes, the login button and the register, reset-password and legal links.
 */
public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputEditText usernameInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final CheckBox rememberUsernameCheckbox;

  @NonNull
  public final CheckBox enableLoginCheckbox;

  @NonNull
  public final TextView agreeTermsText;

  @NonNull
  public final TextView loginErrorMessage;

  /**
   * LoadingButton is the app's own button type; the lookup below casts to it, so the layout must
   * use that class.
   */
  @NonNull
  public final LoadingButton loginButton;

  @NonNull
  public final TextView resetPasswordLink;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView wagerResponsiblyLink;

  /**
   * Private, so a binding is only made through bind, after every view has been found.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextInputEditText usernameInput,
      @NonNull TextInputEditText passwordInput,
      @NonNull CheckBox rememberUsernameCheckbox,
      @NonNull CheckBox enableLoginCheckbox,
      @NonNull TextView agreeTermsText,
      @NonNull TextView loginErrorMessage,
      @NonNull LoadingButton loginButton,
      @NonNull TextView resetPasswordLink,
      @NonNull MaterialButton registerButton,
      @NonNull TextView privacyPolicyLink,
      @NonNull TextView wagerResponsiblyLink) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.rememberUsernameCheckbox = rememberUsernameCheckbox;
    this.enableLoginCheckbox = enableLoginCheckbox;
    this.agreeTermsText = agreeTermsText;
    this.loginErrorMessage = loginErrorMessage;
    this.loginButton = loginButton;
    this.resetPasswordLink = resetPasswordLink;
    this.registerButton = registerButton;
    this.privacyPolicyLink = privacyPolicyLink;
    this.wagerResponsiblyLink = wagerResponsiblyLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Left unassigned here. Each step sets it just before its lookup, which lets the code after
    // the block name the missing view.
    int id;
    // The first view that is not found stops the lookups and is named in the exception.
    missingId: {
      id = R.id.close_button;
      // findChildViewById searches the root's descendants, never the root itself, and returns null
      // when nothing matches. A match of the wrong type fails the cast with ClassCastException
      // instead of the missing-view error.
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.username_input;
      // Both credential inputs must be TextInputEditText; a plain EditText in the layout fails the
      // cast.
      TextInputEditText usernameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.remember_username_checkbox;
      // remember_username_checkbox is looked up before enable_login_checkbox, so if both are
      // absent only the first is reported.
      CheckBox rememberUsernameCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rememberUsernameCheckbox == null) {
        break missingId;
      }

      id = R.id.enable_login_checkbox;
      CheckBox enableLoginCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (enableLoginCheckbox == null) {
        break missingId;
      }

      id = R.id.agree_terms_text;
      TextView agreeTermsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeTermsText == null) {
        break missingId;
      }

      id = R.id.login_error_message;
      TextView loginErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginErrorMessage == null) {
        break missingId;
      }

      id = R.id.login_button;
      // The cast to LoadingButton is where a layout using a stock Button would fail.
      LoadingButton loginButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.reset_password_link;
      TextView resetPasswordLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLink == null) {
        break missingId;
      }

      id = R.id.register_button;
      // register_button must be a MaterialButton, unlike the TextView links around it.
      MaterialButton registerButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_link;
      TextView privacyPolicyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.wager_responsibly_link;
      // The last lookup; only when it succeeds does control reach the constructor call.
      TextView wagerResponsiblyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wagerResponsiblyLink == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields. The root cast assumes a
      // ConstraintLayout.
      return new LoginFragmentBinding((ConstraintLayout) rootView, closeButton, usernameInput, passwordInput, rememberUsernameCheckbox, enableLoginCheckbox, agreeTermsText, loginErrorMessage, loginButton, resetPasswordLink, registerButton, privacyPolicyLink, wagerResponsiblyLink);
    }
    // Reached only through a break. For example, with login_button missing, the seven earlier
    // views are found, id is R.id.login_button, and the last four are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
