/*
 * Binds an already built view tree with a title and a subtitle text view. bind finds both by id
 * and builds the binding, or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class RaceDataHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView raceDataHeaderSubtitle;

  @NonNull
  public final TextView raceDataHeaderTitle;

  /**
   * Subtitle precedes title here, matching the order of the lookups in bind.
   */
  private RaceDataHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView raceDataHeaderSubtitle, @NonNull TextView raceDataHeaderTitle) {
    this.rootView = rootView;
    this.raceDataHeaderSubtitle = raceDataHeaderSubtitle;
    this.raceDataHeaderTitle = raceDataHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory here, with no inflate, so the caller must already have the view tree. A root
   * that is not a ConstraintLayout passes both lookups and then fails the cast.
   */
  @NonNull
  public static RaceDataHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // A missing subtitle is reported even if the title is missing too, because this lookup runs
      // first.
      id = R.id.race_data_header_subtitle;
      TextView raceDataHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (raceDataHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.race_data_header_title;
      TextView raceDataHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (raceDataHeaderTitle == null) {
        break missingId;
      }

      return new RaceDataHeaderBinding((ConstraintLayout) rootView, raceDataHeaderSubtitle, raceDataHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
