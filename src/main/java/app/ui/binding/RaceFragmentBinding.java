/*
 * Gives typed access to the named views of a screen layout whose root is a CoordinatorLayout.
 * Several included sub-layouts are exposed as their own binding objects rather than as plain
 * views. inflate builds R.layout.fragment_race and hands its root to bind. bind walks the required
 * ids in a fixed order, turns each included sub-layout's root into a nested binding as soon as it
 * is found, and calls the private constructor only once every lookup has succeeded. The first
 * missing id stops the walk and becomes part of a NullPointerException, so bind never returns a
 * partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.WageringTabsView;

public final class RaceFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as the CoordinatorLayout that bind casts it to and returned
   * as-is by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four angle card fields hold RaceAnglesBinding objects made from four separately found
   * views, one per id, so each card is used through its own binding object rather than as a View.
   */
  @NonNull
  public final RaceAnglesBinding anglesCardClass;

  @NonNull
  public final RaceAnglesBinding anglesCardPace;

  @NonNull
  public final RaceAnglesBinding anglesCardSpeed;

  @NonNull
  public final RaceAnglesBinding anglesCardTop;

  @NonNull
  public final MotionLayout anglesContainer;

  @NonNull
  public final ImageView anglesHelpIcon;

  @NonNull
  public final TextView anglesHelpText;

  /**
   * Holds the BetBuilderBinding built from the view found at R.id.bet_builder_container, not that
   * view itself.
   */
  @NonNull
  public final BetBuilderBinding betBuilderContainer;

  @NonNull
  public final Button commentsButton;

  @NonNull
  public final TextView conditionsAge;

  @NonNull
  public final TextView conditionsDistance;

  @NonNull
  public final TextView conditionsGrade;

  @NonNull
  public final TextView conditionsMtp;

  @NonNull
  public final TextView conditionsPurse;

  @NonNull
  public final TextView conditionsSurface;

  @NonNull
  public final TextView conditionsType;

  @NonNull
  public final ConstraintLayout programHeaderContainer;

  @NonNull
  public final CdiDropdownView programViewDropdown;

  @NonNull
  public final ErrorView raceError;

  /**
   * Holds the ProgressBarBinding built from the included view at R.id.race_loading_spinner; the
   * view itself is reached through that binding's getRoot.
   */
  @NonNull
  public final ProgressBarBinding raceLoadingSpinner;

  @NonNull
  public final ConstraintLayout raceMainContent;

  /**
   * Holds the RunnerHeaderBinding built from the view at R.id.runners_list_header, not the view.
   */
  @NonNull
  public final RunnerHeaderBinding runnersListHeader;

  @NonNull
  public final RecyclerView runnersRecycler;

  @NonNull
  public final Button trendsButton;

  @NonNull
  public final WageringTabsView wageringBar;

  /**
   * Private, so instances come only from bind, which calls it only after all 25 children were
   * found; the parameter order must match the argument list at the end of bind, or views land in
   * the wrong fields.
   */
  private RaceFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RaceAnglesBinding anglesCardClass, @NonNull RaceAnglesBinding anglesCardPace,
      @NonNull RaceAnglesBinding anglesCardSpeed, @NonNull RaceAnglesBinding anglesCardTop,
      @NonNull MotionLayout anglesContainer, @NonNull ImageView anglesHelpIcon,
      @NonNull TextView anglesHelpText, @NonNull BetBuilderBinding betBuilderContainer,
      @NonNull Button commentsButton, @NonNull TextView conditionsAge,
      @NonNull TextView conditionsDistance, @NonNull TextView conditionsGrade,
      @NonNull TextView conditionsMtp, @NonNull TextView conditionsPurse,
      @NonNull TextView conditionsSurface, @NonNull TextView conditionsType,
      @NonNull ConstraintLayout programHeaderContainer, @NonNull CdiDropdownView programViewDropdown,
      @NonNull ErrorView raceError, @NonNull ProgressBarBinding raceLoadingSpinner,
      @NonNull ConstraintLayout raceMainContent, @NonNull RunnerHeaderBinding runnersListHeader,
      @NonNull RecyclerView runnersRecycler, @NonNull Button trendsButton,
      @NonNull WageringTabsView wageringBar) {
    this.rootView = rootView;
    this.anglesCardClass = anglesCardClass;
    this.anglesCardPace = anglesCardPace;
    this.anglesCardSpeed = anglesCardSpeed;
    this.anglesCardTop = anglesCardTop;
    this.anglesContainer = anglesContainer;
    this.anglesHelpIcon = anglesHelpIcon;
    this.anglesHelpText = anglesHelpText;
    this.betBuilderContainer = betBuilderContainer;
    this.commentsButton = commentsButton;
    this.conditionsAge = conditionsAge;
    this.conditionsDistance = conditionsDistance;
    this.conditionsGrade = conditionsGrade;
    this.conditionsMtp = conditionsMtp;
    this.conditionsPurse = conditionsPurse;
    this.conditionsSurface = conditionsSurface;
    this.conditionsType = conditionsType;
    this.programHeaderContainer = programHeaderContainer;
    this.programViewDropdown = programViewDropdown;
    this.raceError = raceError;
    this.raceLoadingSpinner = raceLoadingSpinner;
    this.raceMainContent = raceMainContent;
    this.runnersListHeader = runnersListHeader;
    this.runnersRecycler = runnersRecycler;
    this.trendsButton = trendsButton;
    this.wageringBar = wageringBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than parent, which
    // is what bind needs; parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_race, parent, false);
    // The root is added to parent by hand, before bind runs, when the caller asks for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The 25 children are looked up in field order. Seven of them are included sub-layouts, and each
   * gets its nested binding right after its view is found, so any failure inside a nested bind
   * surfaces before later ids are searched.
   */
  @NonNull
  public static RaceFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.angles_card_class;
      // Included sub-layouts are fetched as plain View, since only their root is needed here;
      // their typed children come from the nested bind call.
      View anglesCardClass = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardClass == null) {
        break missingId;
      }
      // Built immediately so this card is fully bound before the next id is searched; the binding,
      // not the View, is what reaches the constructor.
      RaceAnglesBinding binding_anglesCardClass = RaceAnglesBinding.bind(anglesCardClass);

      id = R.id.angles_card_pace;
      View anglesCardPace = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardPace == null) {
        break missingId;
      }
      RaceAnglesBinding binding_anglesCardPace = RaceAnglesBinding.bind(anglesCardPace);

      id = R.id.angles_card_speed;
      View anglesCardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardSpeed == null) {
        break missingId;
      }
      RaceAnglesBinding binding_anglesCardSpeed = RaceAnglesBinding.bind(anglesCardSpeed);

      id = R.id.angles_card_top;
      View anglesCardTop = ViewBindings.findChildViewById(rootView, id);
      if (anglesCardTop == null) {
        break missingId;
      }
      RaceAnglesBinding binding_anglesCardTop = RaceAnglesBinding.bind(anglesCardTop);

      id = R.id.angles_container;
      // Typed lookups cast the found view to the declared type, so a view with this id but a
      // different class fails with ClassCastException instead of the missing-view error.
      MotionLayout anglesContainer = ViewBindings.findChildViewById(rootView, id);
      if (anglesContainer == null) {
        break missingId;
      }

      id = R.id.angles_help_icon;
      ImageView anglesHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (anglesHelpIcon == null) {
        break missingId;
      }

      id = R.id.angles_help_text;
      TextView anglesHelpText = ViewBindings.findChildViewById(rootView, id);
      if (anglesHelpText == null) {
        break missingId;
      }

      id = R.id.bet_builder_container;
      View betBuilderContainer = ViewBindings.findChildViewById(rootView, id);
      if (betBuilderContainer == null) {
        break missingId;
      }
      BetBuilderBinding binding_betBuilderContainer = BetBuilderBinding.bind(betBuilderContainer);

      id = R.id.comments_button;
      Button commentsButton = ViewBindings.findChildViewById(rootView, id);
      if (commentsButton == null) {
        break missingId;
      }

      id = R.id.conditions_age;
      TextView conditionsAge = ViewBindings.findChildViewById(rootView, id);
      if (conditionsAge == null) {
        break missingId;
      }

      id = R.id.conditions_distance;
      TextView conditionsDistance = ViewBindings.findChildViewById(rootView, id);
      if (conditionsDistance == null) {
        break missingId;
      }

      id = R.id.conditions_grade;
      TextView conditionsGrade = ViewBindings.findChildViewById(rootView, id);
      if (conditionsGrade == null) {
        break missingId;
      }

      id = R.id.conditions_mtp;
      TextView conditionsMtp = ViewBindings.findChildViewById(rootView, id);
      if (conditionsMtp == null) {
        break missingId;
      }

      id = R.id.conditions_purse;
      TextView conditionsPurse = ViewBindings.findChildViewById(rootView, id);
      if (conditionsPurse == null) {
        break missingId;
      }

      id = R.id.conditions_surface;
      TextView conditionsSurface = ViewBindings.findChildViewById(rootView, id);
      if (conditionsSurface == null) {
        break missingId;
      }

      id = R.id.conditions_type;
      TextView conditionsType = ViewBindings.findChildViewById(rootView, id);
      if (conditionsType == null) {
        break missingId;
      }

      id = R.id.program_header_container;
      ConstraintLayout programHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (programHeaderContainer == null) {
        break missingId;
      }

      id = R.id.program_view_dropdown;
      CdiDropdownView programViewDropdown = ViewBindings.findChildViewById(rootView, id);
      if (programViewDropdown == null) {
        break missingId;
      }

      id = R.id.race_error;
      ErrorView raceError = ViewBindings.findChildViewById(rootView, id);
      if (raceError == null) {
        break missingId;
      }

      id = R.id.race_loading_spinner;
      View raceLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (raceLoadingSpinner == null) {
        break missingId;
      }
      // The spinner is an included layout, so what is stored is a binding made from its root
      // rather than the view.
      ProgressBarBinding binding_raceLoadingSpinner = ProgressBarBinding.bind(raceLoadingSpinner);

      id = R.id.race_main_content;
      ConstraintLayout raceMainContent = ViewBindings.findChildViewById(rootView, id);
      if (raceMainContent == null) {
        break missingId;
      }

      id = R.id.runners_list_header;
      View runnersListHeader = ViewBindings.findChildViewById(rootView, id);
      if (runnersListHeader == null) {
        break missingId;
      }
      RunnerHeaderBinding binding_runnersListHeader = RunnerHeaderBinding.bind(runnersListHeader);

      id = R.id.runners_recycler;
      RecyclerView runnersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (runnersRecycler == null) {
        break missingId;
      }

      id = R.id.trends_button;
      Button trendsButton = ViewBindings.findChildViewById(rootView, id);
      if (trendsButton == null) {
        break missingId;
      }

      id = R.id.wagering_bar;
      WageringTabsView wageringBar = ViewBindings.findChildViewById(rootView, id);
      if (wageringBar == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed; the root is cast to CoordinatorLayout only here,
      // so a root of another type fails after every child has already been found.
      return new RaceFragmentBinding((CoordinatorLayout) rootView, binding_anglesCardClass,
          binding_anglesCardPace, binding_anglesCardSpeed, binding_anglesCardTop, anglesContainer,
          anglesHelpIcon, anglesHelpText, binding_betBuilderContainer, commentsButton, conditionsAge,
          conditionsDistance, conditionsGrade, conditionsMtp, conditionsPurse, conditionsSurface,
          conditionsType, programHeaderContainer, programViewDropdown, raceError,
          binding_raceLoadingSpinner, raceMainContent, binding_runnersListHeader, runnersRecycler,
          trendsButton, wageringBar);
    }
    // Entered only via break missingId, with id holding the last id tried; e.g. if
    // R.id.conditions_mtp is absent, the first twelve lookups succeed and the message names that
    // id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
