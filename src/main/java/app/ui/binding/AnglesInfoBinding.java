/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and holds typed references to
 * two text views and an image view found under it. Callers pass the root to bind, which looks up
 * each child by id. It stops at the first child that is absent and throws with that id's resource
 * name. On success, getRoot and container both return the same root object.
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

public final class AnglesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anglesInfo;

  @NonNull
  public final TextView anglesProfitLine;

  @NonNull
  public final ImageView noAnglesIcon;

  @NonNull
  public final ConstraintLayout container;

  private AnglesInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anglesInfo,
      @NonNull TextView anglesProfitLine, @NonNull ImageView noAnglesIcon,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.anglesInfo = anglesInfo;
    this.anglesProfitLine = anglesProfitLine;
    this.noAnglesIcon = noAnglesIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnglesInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump past the constructor call. id keeps the last
    // id tried, so the error names the first missing view: for example, angles_profit_line when
    // anglesInfo was found but it was not.
    missingId: {
      id = R.id.angles_info;
      TextView anglesInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anglesInfo == null) {
        break missingId;
      }

      id = R.id.angles_profit_line;
      TextView anglesProfitLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anglesProfitLine == null) {
        break missingId;
      }

      id = R.id.no_angles_icon;
      ImageView noAnglesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noAnglesIcon == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AnglesInfoBinding((ConstraintLayout) rootView, anglesInfo, anglesProfitLine,
          noAnglesIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
