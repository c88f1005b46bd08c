/*
 * Binds a card layout whose root is a MaterialCardView holding a ConstraintLayout with two
 * TextViews, a picks label and a picks runners text. The class has only bind, so the card must
 * already be inflated when its root is passed in. bind casts the root, resolves three child IDs in
 * order and builds the binding or throws for the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RaceAnglesBinding implements ViewBinding {
  private final MaterialCardView rootView;

  /**
   * This is rootView itself, cast once at the top of bind, so card and getRoot return one object.
   */
  public final MaterialCardView card;

  public final ConstraintLayout raceAnglesContainer;

  public final TextView picksLabel;

  public final TextView picksRunners;

  private RaceAnglesBinding(MaterialCardView rootView, MaterialCardView card,
      ConstraintLayout raceAnglesContainer, TextView picksLabel,
      TextView picksRunners) {
    this.rootView = rootView;
    this.card = card;
    this.raceAnglesContainer = raceAnglesContainer;
    this.picksLabel = picksLabel;
    this.picksRunners = picksRunners;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static RaceAnglesBinding bind(View rootView) {
    // The cast comes before the labeled block, so a root that is not a MaterialCardView throws
    // ClassCastException before any lookup.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.race_angles_card_container;
      // findChildViewById searches all descendants of the root, so the two text views below are
      // found at any depth, inside this container or not.
      ConstraintLayout raceAnglesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (raceAnglesContainer == null) {
        break missingId;
      }

      id = R.id.race_angles_picks_label;
      TextView picksLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picksLabel == null) {
        break missingId;
      }

      id = R.id.race_angles_picks_runners;
      TextView picksRunners = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picksRunners == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor, giving the same object as card.
      return new RaceAnglesBinding((MaterialCardView) rootView, card, raceAnglesContainer,
          picksLabel, picksRunners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name of the ID held in id, which is the first lookup that
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
