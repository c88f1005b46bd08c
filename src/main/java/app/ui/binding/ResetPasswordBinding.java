/*
 * Binds a password-reset screen's view tree, held in a CoordinatorLayout root, to thirteen typed
 * fields. These cover a forgot-password form, a reset form, action buttons and a result panel with
 * header, icon, messages and an okay button. There is no inflate method, so a caller must already
 * have the tree and pass its root to bind. bind looks up all thirteen children in a fixed order
 * and builds the binding only if each is present. Otherwise it throws a NullPointerException
 * naming the first missing id. Both form views are required together, so neither can be left out
 * of the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.ForgotPasswordFormView;
import com.zalrolin.android.components.LoadingButton;
import com.zalrolin.android.components.ResetPasswordFormView;

public final class ResetPasswordBinding implements ViewBinding {
  /**
   * Comes from casting the bound view; a root that is not a CoordinatorLayout throws
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView forgotPasswordFormDescription;

  @NonNull
  public final ForgotPasswordFormView forgotPasswordFormView;

  @NonNull
  public final LoadingButton resetPasswordButton;

  /**
   * Typed as MaterialButton, while the result okay button is a plain Button. Each id must hold a
   * view of the matching class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton resetPasswordCancelButton;

  @NonNull
  public final ConstraintLayout resetPasswordContainer;

  @NonNull
  public final ResetPasswordFormView resetPasswordFormView;

  @NonNull
  public final ConstraintLayout resetPasswordResultContainer;

  @NonNull
  public final TextView resetPasswordResultHeader;

  @NonNull
  public final ImageView resetPasswordResultIcon;

  @NonNull
  public final TextView resetPasswordResultMessage;

  @NonNull
  public final TextView resetPasswordResultMessageCall;

  @NonNull
  public final Button resetPasswordResultOkayButton;

  /**
   * Parameters follow field and lookup order, root first; all fourteen values are stored
   * unchanged.
   */
  private ResetPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull ErrorView errorView,
      @NonNull TextView forgotPasswordFormDescription,
      @NonNull ForgotPasswordFormView forgotPasswordFormView,
      @NonNull LoadingButton resetPasswordButton,
      @NonNull MaterialButton resetPasswordCancelButton,
      @NonNull ConstraintLayout resetPasswordContainer,
      @NonNull ResetPasswordFormView resetPasswordFormView,
      @NonNull ConstraintLayout resetPasswordResultContainer,
      @NonNull TextView resetPasswordResultHeader, @NonNull ImageView resetPasswordResultIcon,
      @NonNull TextView resetPasswordResultMessage,
      @NonNull TextView resetPasswordResultMessageCall,
      @NonNull Button resetPasswordResultOkayButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.forgotPasswordFormDescription = forgotPasswordFormDescription;
    this.forgotPasswordFormView = forgotPasswordFormView;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordCancelButton = resetPasswordCancelButton;
    this.resetPasswordContainer = resetPasswordContainer;
    this.resetPasswordFormView = resetPasswordFormView;
    this.resetPasswordResultContainer = resetPasswordResultContainer;
    this.resetPasswordResultHeader = resetPasswordResultHeader;
    this.resetPasswordResultIcon = resetPasswordResultIcon;
    this.resetPasswordResultMessage = resetPasswordResultMessage;
    this.resetPasswordResultMessageCall = resetPasswordResultMessageCall;
    this.resetPasswordResultOkayButton = resetPasswordResultOkayButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Works on any view passed in. If the root is not a ViewGroup, no child can be found, so the
   * first lookup fails and the exception names errorView.
   */
  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The labeled block ends in either the constructor call or a break. id always holds the id of
    // the lookup that failed. For example, if everything up to reset_password_result_icon exists
    // but that icon does not, id equals R.id.reset_password_result_icon, and the three later
    // lookups never run.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.forgot_password_form_description;
      TextView forgotPasswordFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormDescription == null) {
        break missingId;
      }

      id = R.id.forgot_password_form_view;
      // The forgot-password and reset-password form views are looked up independently; both must
      // be present for the binding to be built.
      ForgotPasswordFormView forgotPasswordFormView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFormView == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      LoadingButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.reset_password_cancel_button;
      MaterialButton resetPasswordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordCancelButton == null) {
        break missingId;
      }

      id = R.id.reset_password_container;
      ConstraintLayout resetPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_form_view;
      ResetPasswordFormView resetPasswordFormView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFormView == null) {
        break missingId;
      }

      id = R.id.reset_password_result_container;
      // The result container and the views inside it are searched from the root, not from this
      // container, so their lookups do not depend on this one succeeding.
      ConstraintLayout resetPasswordResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResultContainer == null) {
        break missingId;
      }

      id = R.id.reset_password_result_header;
      TextView resetPasswordResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResultHeader == null) {
        break missingId;
      }

      id = R.id.reset_password_result_icon;
      ImageView resetPasswordResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResultIcon == null) {
        break missingId;
      }

      id = R.id.reset_password_result_message;
      TextView resetPasswordResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResultMessage == null) {
        break missingId;
      }

      id = R.id.reset_password_result_message_call;
      TextView resetPasswordResultMessageCall = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResultMessageCall == null) {
        break missingId;
      }

      id = R.id.reset_password_result_okay_button;
      Button resetPasswordResultOkayButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordResultOkayButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so every field is set.
      return new ResetPasswordBinding((CoordinatorLayout) rootView, errorView,
          forgotPasswordFormDescription, forgotPasswordFormView, resetPasswordButton,
          resetPasswordCancelButton, resetPasswordContainer, resetPasswordFormView,
          resetPasswordResultContainer, resetPasswordResultHeader, resetPasswordResultIcon,
          resetPasswordResultMessage, resetPasswordResultMessageCall, resetPasswordResultOkayButton);
    }
    // Turns the stored id into its resource name for the message. Only the first missing child in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
