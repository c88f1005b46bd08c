/*
 * Looks up the seven child views of an odds-trends row by id and holds them as final fields for
 * callers to fill in. bind() is the only factory: it fetches the three arrows and then the four
 * values in a fixed order and stops at the first id it cannot find. The constructor only stores
 * what bind() found, so the row must already be inflated, for example as part of a larger layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of the runner's odds trends row (view_runner_odds_trends): four trend values, oldest
 * first, with an arrow between each pair. The ConstraintLayout root is also exposed as trends.
 */
public final class RunnerOddsTrendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView oddsTrendsArrow1;

  @NonNull
  public final ImageView oddsTrendsArrow2;

  @NonNull
  public final ImageView oddsTrendsArrow3;

  @NonNull
  public final TextView oddsTrendsValue1;

  @NonNull
  public final TextView oddsTrendsValue2;

  @NonNull
  public final TextView oddsTrendsValue3;

  @NonNull
  public final TextView oddsTrendsValue4;

  @NonNull
  public final ConstraintLayout trends;

  private RunnerOddsTrendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView oddsTrendsArrow1, @NonNull ImageView oddsTrendsArrow2,
      @NonNull ImageView oddsTrendsArrow3, @NonNull TextView oddsTrendsValue1,
      @NonNull TextView oddsTrendsValue2, @NonNull TextView oddsTrendsValue3,
      @NonNull TextView oddsTrendsValue4, @NonNull ConstraintLayout trends) {
    this.rootView = rootView;
    this.oddsTrendsArrow1 = oddsTrendsArrow1;
    this.oddsTrendsArrow2 = oddsTrendsArrow2;
    this.oddsTrendsArrow3 = oddsTrendsArrow3;
    this.oddsTrendsValue1 = oddsTrendsValue1;
    this.oddsTrendsValue2 = oddsTrendsValue2;
    this.oddsTrendsValue3 = oddsTrendsValue3;
    this.oddsTrendsValue4 = oddsTrendsValue4;
    this.trends = trends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunnerOddsTrendsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the shared error below, and only a complete
    // set of views reaches the return inside.
    missingId: {
      id = R.id.odds_trends_arrow_1;
      // findChildViewById searches below the root; a view with this id but another type fails the
      // cast with ClassCastException rather than counting as missing.
      ImageView oddsTrendsArrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsArrow1 == null) {
        break missingId;
      }

      id = R.id.odds_trends_arrow_2;
      ImageView oddsTrendsArrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsArrow2 == null) {
        break missingId;
      }

      id = R.id.odds_trends_arrow_3;
      ImageView oddsTrendsArrow3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsArrow3 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_1;
      TextView oddsTrendsValue1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue1 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_2;
      TextView oddsTrendsValue2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue2 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_3;
      TextView oddsTrendsValue3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue3 == null) {
        break missingId;
      }

      id = R.id.odds_trends_value_4;
      TextView oddsTrendsValue4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsValue4 == null) {
        break missingId;
      }

      // trends is the root itself, so it is never missing.
      ConstraintLayout trends = (ConstraintLayout) rootView;

      // rootView is passed twice, as the root and as trends, so both fields hold the same object.
      return new RunnerOddsTrendsBinding((ConstraintLayout) rootView, oddsTrendsArrow1,
          oddsTrendsArrow2, oddsTrendsArrow3, oddsTrendsValue1, oddsTrendsValue2, oddsTrendsValue3,
          oddsTrendsValue4, trends);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // missing fourth value reports the odds_trends_value_4 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
