/*
 * Binds the activity_splash_screen layout to typed fields: a guideline, a progress bar, two images
 * and the root. The inflate methods build the tree from the layout resource and pass its root to
 * bind. bind finds the four children by id and reuses the root as container. It builds the binding
 * only if all four are found, and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar initProgress;

  @NonNull
  public final ImageView splashScreenBrandLogo;

  /**
   * Same object as rootView, both taken from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView splashScreenTagLine;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ProgressBar initProgress, @NonNull ImageView splashScreenBrandLogo,
      @NonNull ConstraintLayout container, @NonNull ImageView splashScreenTagLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.initProgress = initProgress;
    this.splashScreenBrandLogo = splashScreenBrandLogo;
    this.container = container;
    this.splashScreenTagLine = splashScreenTagLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup sets id before searching, so a break reports the child that was not found. A
    // tree without init_progress exits with id equal to R.id.init_progress, after the guideline
    // was found.
    missingId: {
      // A Guideline is looked up like any visible child, so it needs this id in the layout.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.init_progress;
      ProgressBar initProgress = ViewBindings.findChildViewById(rootView, id);
      if (initProgress == null) {
        break missingId;
      }

      id = R.id.splash_screen_brand_logo;
      ImageView splashScreenBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenBrandLogo == null) {
        break missingId;
      }

      // This cast runs before the tag line lookup, so a root of the wrong type throws
      // ClassCastException even when the tag line is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.splash_screen_tag_line;
      ImageView splashScreenTagLine = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenTagLine == null) {
        break missingId;
      }

      return new SplashScreenBinding((ConstraintLayout) rootView, guideline, initProgress,
          splashScreenBrandLogo, container, splashScreenTagLine);
    }
    // Names only the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
