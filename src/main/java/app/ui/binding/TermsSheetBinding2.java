/*
 * Wraps an already inflated terms sheet whose root must be a LinearLayout, exposing its body and
 * subheading TextViews. bind finds both by ID and casts the root. It throws a NullPointerException
 * naming the first ID that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the terms sheet body and subheading
 */

public final class TermsSheetBinding2 implements ViewBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView subheadingText;

  /**
   * The same object as the root returned by getRoot, because bind casts rootView once for this
   * field and passes it again as the root.
   */
  @NonNull
  public final LinearLayout sheetLayout;

  private TermsSheetBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView bodyText,
      @NonNull TextView subheadingText, @NonNull LinearLayout sheetLayout) {
    this.rootLayout = rootLayout;
    this.bodyText = bodyText;
    this.subheadingText = subheadingText;
    this.sheetLayout = sheetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TermsSheetBinding2 bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup; if the body is missing, the subheading lookup never runs
    // and the message names include_terms_sheet_body.
    missingId: {
      id = R.id.include_terms_sheet_body;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.include_terms_sheet_subheading;
      TextView subheadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both text views
      // were found.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      return new TermsSheetBinding2((LinearLayout) rootView, bodyText, subheadingText, sheetLayout);
    }
    // getResourceName converts the failed integer ID into its package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
