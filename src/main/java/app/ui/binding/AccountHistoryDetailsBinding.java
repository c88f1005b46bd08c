/*
 * Looks up every view that callers need from an account history details hierarchy the caller has
 * already inflated, whose root is a CoordinatorLayout, and keeps them in final public fields so no
 * repeated findViewById searches are needed. The static bind method is the only way to get an
 * instance. It resolves thirty view ids in a fixed order and passes the results to the private
 * constructor. If any id matches no view, bind stops at that id and throws a NullPointerException
 * naming it. As a result, an instance never holds a null view, and its fields never change after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.LoadingButton;
import com.zalrolin.android.components.SsnCollectionView;

public final class AccountHistoryDetailsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed through getRoot; bind fills it by casting the view it was
   * given, not by searching for it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LoadingButton betAgain;

  @NonNull
  public final TextView betAmount;

  @NonNull
  public final TextView betType;

  @NonNull
  public final ImageView copyButton;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of each view it
   * references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group copyButtonGroup;

  @NonNull
  public final TextView copyButtonTitle;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final Group deleteButtonGroup;

  @NonNull
  public final TextView deleteButtonTitle;

  /**
   * As a RecyclerView, it shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView detailsList;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView programButton;

  @NonNull
  public final Group programButtonGroup;

  @NonNull
  public final TextView programButtonTitle;

  @NonNull
  public final TextView runners;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoButton;

  @NonNull
  public final Group videoButtonGroup;

  @NonNull
  public final TextView videoButtonTitle;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final Button ssnBannerButton;

  @NonNull
  public final TextView ssnBannerLabel;

  @NonNull
  public final SsnCollectionView ssnCollectionView;

  /**
   * MotionLayout is a ConstraintLayout subclass that can animate its children between constraint
   * sets; it is found as a child by id, so it must sit below the root, not be the root.
   */
  @NonNull
  public final MotionLayout ssnContainer;

  /**
   * Typed as plain View, so callers get only View methods on it, such as setVisibility.
   */
  @NonNull
  public final View ssnContainerDivider;

  @NonNull
  public final TextView ssnStatusLabel;

  @NonNull
  public final ImageView winningIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * and type. The parameter order must match the argument order in bind's constructor call. Many
   * parameters share a type, such as TextView or ImageView, so swapping two of them would still
   * compile and silently bind the wrong views.
   */
  private AccountHistoryDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amount, @NonNull LoadingButton betAgain, @NonNull TextView betAmount,
      @NonNull TextView betType, @NonNull ImageView copyButton,
      @NonNull Group copyButtonGroup, @NonNull TextView copyButtonTitle,
      @NonNull ImageView deleteButton, @NonNull Group deleteButtonGroup,
      @NonNull TextView deleteButtonTitle, @NonNull RecyclerView detailsList,
      @NonNull ErrorView error, @NonNull ProgressBar loadingSpinner,
      @NonNull ImageView programButton, @NonNull Group programButtonGroup,
      @NonNull TextView programButtonTitle, @NonNull TextView runners,
      @NonNull TextView subheading, @NonNull TextView title, @NonNull ImageView videoButton,
      @NonNull Group videoButtonGroup, @NonNull TextView videoButtonTitle,
      @NonNull ConstraintLayout buttonsContainer, @NonNull Button ssnBannerButton,
      @NonNull TextView ssnBannerLabel, @NonNull SsnCollectionView ssnCollectionView,
      @NonNull MotionLayout ssnContainer, @NonNull View ssnContainerDivider,
      @NonNull TextView ssnStatusLabel, @NonNull ImageView winningIcon) {
    this.rootView = rootView;
    this.amount = amount;
    this.betAgain = betAgain;
    this.betAmount = betAmount;
    this.betType = betType;
    this.copyButton = copyButton;
    this.copyButtonGroup = copyButtonGroup;
    this.copyButtonTitle = copyButtonTitle;
    this.deleteButton = deleteButton;
    this.deleteButtonGroup = deleteButtonGroup;
    this.deleteButtonTitle = deleteButtonTitle;
    this.detailsList = detailsList;
    this.error = error;
    this.loadingSpinner = loadingSpinner;
    this.programButton = programButton;
    this.programButtonGroup = programButtonGroup;
    this.programButtonTitle = programButtonTitle;
    this.runners = runners;
    this.subheading = subheading;
    this.title = title;
    this.videoButton = videoButton;
    this.videoButtonGroup = videoButtonGroup;
    this.videoButtonTitle = videoButtonTitle;
    this.buttonsContainer = buttonsContainer;
    this.ssnBannerButton = ssnBannerButton;
    this.ssnBannerLabel = ssnBannerLabel;
    this.ssnCollectionView = ssnCollectionView;
    this.ssnContainer = ssnContainer;
    this.ssnContainerDivider = ssnContainerDivider;
    this.ssnStatusLabel = ssnStatusLabel;
    this.winningIcon = winningIcon;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, with the narrow type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout containing a descendant for each id below,
   * each of the declared type. A view of the wrong type for its id fails with ClassCastException
   * at the assignment from findChildViewById, not with the NullPointerException used for absent
   * ids.
   */
  @NonNull
  public static AccountHistoryDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the message below depends on.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw. Lookups run in the order written, so only the first missing id is reported.
    // For example, if amount is found but the bet_again view is absent, id stays at
    // account_history_details_bet_again, and the message names it even if later views are also
    // missing.
    missingId: {
      id = R.id.account_history_details_amount;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.account_history_details_bet_again;
      LoadingButton betAgain = ViewBindings.findChildViewById(rootView, id);
      if (betAgain == null) {
        break missingId;
      }

      id = R.id.account_history_details_betAmount;
      TextView betAmount = ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.account_history_details_betType;
      TextView betType = ViewBindings.findChildViewById(rootView, id);
      if (betType == null) {
        break missingId;
      }

      id = R.id.account_history_details_copy_button;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.account_history_details_copy_button_group;
      Group copyButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (copyButtonGroup == null) {
        break missingId;
      }

      id = R.id.account_history_details_copy_button_title;
      TextView copyButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyButtonTitle == null) {
        break missingId;
      }

      id = R.id.account_history_details_delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.account_history_details_delete_button_group;
      Group deleteButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonGroup == null) {
        break missingId;
      }

      id = R.id.account_history_details_delete_button_title;
      TextView deleteButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonTitle == null) {
        break missingId;
      }

      id = R.id.account_history_details_detailsList;
      RecyclerView detailsList = ViewBindings.findChildViewById(rootView, id);
      if (detailsList == null) {
        break missingId;
      }

      id = R.id.account_history_details_error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.account_history_details_loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.account_history_details_program_button;
      ImageView programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = R.id.account_history_details_program_button_group;
      Group programButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (programButtonGroup == null) {
        break missingId;
      }

      id = R.id.account_history_details_program_button_title;
      TextView programButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (programButtonTitle == null) {
        break missingId;
      }

      id = R.id.account_history_details_runners;
      TextView runners = ViewBindings.findChildViewById(rootView, id);
      if (runners == null) {
        break missingId;
      }

      id = R.id.account_history_details_subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.account_history_details_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.account_history_details_video_button;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.account_history_details_video_button_group;
      Group videoButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonGroup == null) {
        break missingId;
      }

      id = R.id.account_history_details_video_button_title;
      TextView videoButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonTitle == null) {
        break missingId;
      }

      // From here the ids lack the account_history_details prefix, but they must still resolve
      // under this same root or bind fails.
      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.ssn_banner_button;
      Button ssnBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (ssnBannerButton == null) {
        break missingId;
      }

      id = R.id.ssn_banner_label;
      TextView ssnBannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssnBannerLabel == null) {
        break missingId;
      }

      id = R.id.ssn_collection_view;
      SsnCollectionView ssnCollectionView = ViewBindings.findChildViewById(rootView, id);
      if (ssnCollectionView == null) {
        break missingId;
      }

      id = R.id.ssn_container;
      MotionLayout ssnContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssnContainer == null) {
        break missingId;
      }

      id = R.id.ssn_container_divider;
      View ssnContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (ssnContainerDivider == null) {
        break missingId;
      }

      id = R.id.ssn_status_label;
      TextView ssnStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssnStatusLabel == null) {
        break missingId;
      }

      id = R.id.winning_icon;
      ImageView winningIcon = ViewBindings.findChildViewById(rootView, id);
      if (winningIcon == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed; the CoordinatorLayout cast comes last, so a
      // root of another type throws ClassCastException only after every child was found.
      return new AccountHistoryDetailsBinding((CoordinatorLayout) rootView, amount, betAgain,
          betAmount, betType, copyButton, copyButtonGroup, copyButtonTitle, deleteButton,
          deleteButtonGroup, deleteButtonTitle, detailsList, error, loadingSpinner, programButton,
          programButtonGroup, programButtonTitle, runners, subheading, title, videoButton,
          videoButtonGroup, videoButtonTitle, buttonsContainer, ssnBannerButton, ssnBannerLabel,
          ssnCollectionView, ssnContainer, ssnContainerDivider, ssnStatusLabel, winningIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller can never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
