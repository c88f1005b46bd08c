/*
 * Binds an existing view tree holding a single RecyclerView under a ConstraintLayout root; bind is
 * the only way to build an instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CdiDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cdiDropdownRecycler;

  private CdiDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cdiDropdownRecycler) {
    this.rootView = rootView;
    this.cdiDropdownRecycler = cdiDropdownRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CdiDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is looked up by id under rootView. If it is absent, the break skips
      // construction and the exception below reports this id's resource name.
      id = R.id.cdi_dropdown_recycler;
      RecyclerView cdiDropdownRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cdiDropdownRecycler == null) {
        break missingId;
      }

      // The root cast comes last, so a missing recycler is reported before a wrong root type could
      // raise ClassCastException.
      return new CdiDropdownBinding((ConstraintLayout) rootView, cdiDropdownRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
