/*
 * Gives typed access to the app install layout, whose only bound view is its FrameLayout root.
 * Both inflate overloads end in bind, which casts that root and stores it in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrolin.android.R;

/**
 * A view binding for {@link R.layout#activity_app_install}. The root is the container the loading
 * spinner is laid over, so rootView and appInstallContainer are the same object.
 */
public final class ActivityAppInstallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appInstallContainer;

  private ActivityAppInstallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appInstallContainer) {
    this.rootView = rootView;
    this.appInstallContainer = appInstallContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so parent only supplies layout
    // params. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInstallBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here; nothing else is looked up.
    FrameLayout appInstallContainer = (FrameLayout) rootView;
    return new ActivityAppInstallBinding(appInstallContainer, appInstallContainer);
  }
}
