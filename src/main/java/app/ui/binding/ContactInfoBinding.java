/*
 * Binds a contact-details layout: ten children are looked up by id, and the root ConstraintLayout
 * is exposed twice, once as getRoot() and once as contentLayout. bind either returns a fully
 * populated instance or throws on the first id it cannot find, naming that id. The three dividers
 * are kept as plain View, while the other lookups are cast to TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView hourDescription;

  /**
   * This field is not looked up. bind assigns the root itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView mailing;

  @NonNull
  public final TextView overnight;

  @NonNull
  public final TextView overnightAddress;

  @NonNull
  public final TextView socialMedia;

  private ContactInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull TextView hour,
      @NonNull TextView hourDescription, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView mailing, @NonNull TextView overnight, @NonNull TextView overnightAddress,
      @NonNull TextView socialMedia) {
    this.rootView = rootView;
    this.address = address;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.hour = hour;
    this.hourDescription = hourDescription;
    this.contentLayout = contentLayout;
    this.mailing = mailing;
    this.overnight = overnight;
    this.overnightAddress = overnightAddress;
    this.socialMedia = socialMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in this order: address, the three dividers, hour, hourDescription, mailing,
   * overnight, overnightAddress, socialMedia. When several views are missing, the exception names
   * the first one in this order.
   */
  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.divider1;
      // No cast is applied here, so any view class with this id is accepted. The same holds for
      // divider2 and divider3.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hourDescription;
      TextView hourDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hourDescription == null) {
        break missingId;
      }

      // This step has no lookup and no null check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before mailing and the later views are searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mailing;
      TextView mailing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mailing == null) {
        break missingId;
      }

      id = R.id.overnight;
      TextView overnight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overnight == null) {
        break missingId;
      }

      id = R.id.overnightAddress;
      TextView overnightAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overnightAddress == null) {
        break missingId;
      }

      id = R.id.socialMedia;
      TextView socialMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socialMedia == null) {
        break missingId;
      }

      return new ContactInfoBinding((ConstraintLayout) rootView, address, divider1, divider2,
          divider3, hour, hourDescription, contentLayout, mailing, overnight, overnightAddress,
          socialMedia);
    }
    // id is the last one assigned before the break. For example, if hour is missing, the message
    // names hour, and none of the later fields are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
