/*
 * Binds the view_holder_will_pay_runner layout to typed fields. One of them is a nested
 * PostPositionBinding built from a child view rather than a plain view reference. inflate builds
 * the tree from the layout resource and passes its root to bind. bind finds three children by id,
 * reuses the root as container, then finds the saddle cloth child and binds it through
 * PostPositionBinding.bind. Any missing child stops bind with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ViewHolderWillPayRunnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts a view of any class at this id.
   */
  @NonNull
  public final View saddleClothContainer;

  @NonNull
  public final TextView willPayAmount;

  @NonNull
  public final TextView willPayPartialPayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds a binding, not a view. It is built in bind from the child found under
   * will_pays_saddle_cloth.
   */
  @NonNull
  public final PostPositionBinding willPaysSaddleCloth;

  private ViewHolderWillPayRunnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View saddleClothContainer, @NonNull TextView willPayAmount,
      @NonNull TextView willPayPartialPayout, @NonNull ConstraintLayout container,
      @NonNull PostPositionBinding willPaysSaddleCloth) {
    this.rootView = rootView;
    this.saddleClothContainer = saddleClothContainer;
    this.willPayAmount = willPayAmount;
    this.willPayPartialPayout = willPayPartialPayout;
    this.container = container;
    this.willPaysSaddleCloth = willPaysSaddleCloth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWillPayRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching; attachToParent true requires a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_will_pay_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWillPayRunnerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A break leaves id at the failed lookup. A row with no vh_will_pay_amount exits with that id
    // after the saddle cloth container was found.
    missingId: {
      id = R.id.saddle_cloth_parent_container;
      View saddleClothContainer = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothContainer == null) {
        break missingId;
      }

      id = R.id.vh_will_pay_amount;
      TextView willPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (willPayAmount == null) {
        break missingId;
      }

      id = R.id.vh_will_pay_partial_payout;
      TextView willPayPartialPayout = ViewBindings.findChildViewById(rootView, id);
      if (willPayPartialPayout == null) {
        break missingId;
      }

      // Cast before the last lookup, so a root of the wrong type throws ClassCastException even if
      // will_pays_saddle_cloth is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.will_pays_saddle_cloth;
      View willPaysSaddleCloth = ViewBindings.findChildViewById(rootView, id);
      if (willPaysSaddleCloth == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always gets an existing child
      // as its root.
      PostPositionBinding binding_willPaysSaddleCloth = PostPositionBinding.bind(willPaysSaddleCloth);

      return new ViewHolderWillPayRunnerBinding((ConstraintLayout) rootView, saddleClothContainer,
          willPayAmount, willPayPartialPayout, container, binding_willPaysSaddleCloth);
    }
    // Covers only this method's own lookups; the nested bind above runs after all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
