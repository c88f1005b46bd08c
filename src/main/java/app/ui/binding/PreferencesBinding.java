/*
 * Inflates and binds a preferences screen whose ConstraintLayout root holds a SwitchMaterial and
 * its text label. inflate builds the tree and delegates to bind. bind casts the root first, then
 * resolves the switch and the label by id, throwing with the resource name of the first missing
 * one. container and getRoot refer to the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchMaterial switchRememberUsername;

  @NonNull
  public final TextView switchRememberUsernameLabel;

  private PreferencesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull SwitchMaterial switchRememberUsername,
      @NonNull TextView switchRememberUsernameLabel) {
    this.rootView = rootView;
    this.container = container;
    this.switchRememberUsername = switchRememberUsername;
    this.switchRememberUsernameLabel = switchRememberUsernameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the view only takes layout params from parent. Adding it is left
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException before a missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.switch_remember_username;
      SwitchMaterial switchRememberUsername =
          (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchRememberUsername == null) {
        break missingId;
      }

      id = R.id.switch_remember_username_label;
      TextView switchRememberUsernameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchRememberUsernameLabel == null) {
        break missingId;
      }

      return new PreferencesBinding((ConstraintLayout) rootView, container, switchRememberUsername,
          switchRememberUsernameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
