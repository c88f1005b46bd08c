/*
 * Wraps an already inflated block of three social link icons, exposing each ImageView by field.
 * bind finds the three icons under their IDs in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the social media link icons
 */

public final class SocialLinksBinding implements ViewBinding {
  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  /**
   * Typed as plain View and taken uncast, so the root may be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView twitterIcon;

  private SocialLinksBinding(@NonNull View rootView, @NonNull ImageView facebookIcon,
      @NonNull ImageView instagramIcon, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinksBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the icon that was
    // not found.
    int id;
    missingId: {
      // findChildViewById searches only the children of a ViewGroup; a root that is not a
      // ViewGroup yields null here, and bind reports the facebook ID as missing.
      id = R.id.facebook;
      ImageView facebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagramIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // Reached only when all three icon lookups returned non-null views; the root passes through
      // uncast.
      return new SocialLinksBinding(rootView, facebookIcon, instagramIcon, twitterIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
