/*
 * Binds an already-inflated bet builder view tree to typed fields. bind casts the root to
 * ConstraintLayout, then looks up four views by ID among the root's descendants: the base amount
 * dropdown, the close ImageView, the runners TextView and the submit LoadingButton. If all four
 * are found, it passes them with the root to the private constructor. The class offers only bind,
 * so the caller inflates the layout and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CdiDropdown.CdiDropdownView;
import com.zalrolin.android.components.LoadingButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BetBuilderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, stored again under a public name; getRoot and container return
   * one instance.
   */
  public final ConstraintLayout container;

  public final CdiDropdownView baseAmount;

  public final ImageView closeButton;

  public final TextView runnersList;

  public final LoadingButton submitWager;

  private BetBuilderBinding(ConstraintLayout rootView,
      ConstraintLayout container, CdiDropdownView baseAmount,
      ImageView closeButton, TextView runnersList,
      LoadingButton submitWager) {
    this.rootView = rootView;
    this.container = container;
    this.baseAmount = baseAmount;
    this.closeButton = closeButton;
    this.runnersList = runnersList;
    this.submitWager = submitWager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BetBuilderBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.bet_builder_base_amount;
      CdiDropdownView baseAmount = (CdiDropdownView) ViewBindings.findChildViewById(rootView, id);
      if (baseAmount == null) {
        // Breaking out of the labeled block skips the constructor and falls through to the error
        // path below. For example, if the dropdown was found but the close button was not, the
        // error names bet_builder_close_button.
        break missingId;
      }

      id = R.id.bet_builder_close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bet_builder_runners_list;
      TextView runnersList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnersList == null) {
        break missingId;
      }

      id = R.id.bet_builder_submit_wager;
      LoadingButton submitWager = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (submitWager == null) {
        break missingId;
      }

      return new BetBuilderBinding((ConstraintLayout) rootView, container, baseAmount, closeButton,
          runnersList, submitWager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its package:type/entry name, so the message is
    // readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
