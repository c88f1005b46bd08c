/*
 * Binds a two-line item layout, a ConstraintLayout root with a heading and a subheading TextView.
 * inflate creates the item detached, attaches it only when asked and hands the root to bind. bind
 * requires both text views before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramViewHolderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView heading;

  public final TextView subheading;

  private ProgramViewHolderBinding(ConstraintLayout rootView, TextView heading,
      TextView subheading) {
    this.rootView = rootView;
    this.heading = heading;
    this.subheading = subheading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgramViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent when creating the
    // root's layout params, while adding the root to parent is left to the check below.
    View root = inflater.inflate(R.layout.view_holder_program_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgramViewHolderBinding bind(View rootView) {
    // id keeps the ID just tried, so the error path can report it.
    int id;
    missingId: {
      // The heading is checked before the subheading. When both are missing, only item_heading
      // appears in the message.
      id = R.id.item_heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.item_subheading;
      TextView subheading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException only once both text views exist.
      return new ProgramViewHolderBinding((ConstraintLayout) rootView, heading, subheading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
