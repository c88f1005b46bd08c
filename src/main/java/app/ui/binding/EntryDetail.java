/*
 * Gives typed access to the jockey and trainer stats layout. The only inflate overload makes the
 * caller choose a parent and whether to attach. Both routes end in bind, which looks up five views
 * under the root in a fixed order. It then either builds the binding or throws, naming the first
 * view that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

/**
 * Holds the views of fragment_jockey_trainer_stats: the person's name, the stats year, the stat
 * type tabs, the stats list and the no-content view.
 */
public final class EntryDetail implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView noContentView;

  @NonNull
  public final RecyclerView statsList;

  @NonNull
  public final TextView statsName;

  @NonNull
  public final TabLayout statsTabs;

  @NonNull
  public final TextView statsYear;

  private EntryDetail(@NonNull ConstraintLayout rootView, @NonNull ErrorView noContentView,
      @NonNull RecyclerView statsList, @NonNull TextView statsName, @NonNull TabLayout statsTabs,
      @NonNull TextView statsYear) {
    this.rootView = rootView;
    this.noContentView = noContentView;
    this.statsList = statsList;
    this.statsName = statsName;
    this.statsTabs = statsTabs;
    this.statsYear = statsYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryDetail inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params, then added if asked. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_jockey_trainer_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryDetail bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was
    // missing. The only other way out of the block is the return.
    missingId: {
      id = R.id.no_content_view;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself, and returns null when nothing matches.
      ErrorView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.stats_list;
      RecyclerView statsList = ViewBindings.findChildViewById(rootView, id);
      if (statsList == null) {
        break missingId;
      }

      id = R.id.stats_name;
      TextView statsName = ViewBindings.findChildViewById(rootView, id);
      if (statsName == null) {
        break missingId;
      }

      id = R.id.stats_tabs;
      TabLayout statsTabs = ViewBindings.findChildViewById(rootView, id);
      if (statsTabs == null) {
        break missingId;
      }

      id = R.id.stats_year;
      TextView statsYear = ViewBindings.findChildViewById(rootView, id);
      if (statsYear == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every field of the binding is non-null.
      return new EntryDetail((ConstraintLayout) rootView, noContentView, statsList, statsName,
          statsTabs, statsYear);
    }
    // Reached only through a break. For example, if stats_list is absent, id is R.id.stats_list
    // and the message names it, while stats_name and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
