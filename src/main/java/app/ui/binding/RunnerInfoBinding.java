/*
 * Binds a view holding a container view, a constraint Group and four text views under a root of
 * any View type. There is no inflate method, so the tree must be built elsewhere. bind checks the
 * six ids in a fixed order and throws on the first absent one. The root is kept uncast, so any
 * View works as long as the ids are found under it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RunnerInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup without a cast.
   */
  @NonNull
  public final View basicInfoContainer;

  /**
   * A constraint Group refers to other views by id; holding it lets callers change the visibility
   * of those views together.
   */
  @NonNull
  public final Group basicInfoGroup;

  @NonNull
  public final TextView jockey;

  @NonNull
  public final TextView medicationEquipment;

  @NonNull
  public final TextView runnerName;

  @NonNull
  public final TextView trainer;

  private RunnerInfoBinding(@NonNull View rootView, @NonNull View basicInfoContainer,
      @NonNull Group basicInfoGroup, @NonNull TextView jockey,
      @NonNull TextView medicationEquipment, @NonNull TextView runnerName,
      @NonNull TextView trainer) {
    this.rootView = rootView;
    this.basicInfoContainer = basicInfoContainer;
    this.basicInfoGroup = basicInfoGroup;
    this.jockey = jockey;
    this.medicationEquipment = medicationEquipment;
    this.runnerName = runnerName;
    this.trainer = trainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RunnerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basic_info_container;
      View basicInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoContainer == null) {
        break missingId;
      }

      id = R.id.basic_info_group;
      Group basicInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (basicInfoGroup == null) {
        break missingId;
      }

      id = R.id.jockey;
      TextView jockey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jockey == null) {
        break missingId;
      }

      id = R.id.medication_equipment;
      TextView medicationEquipment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (medicationEquipment == null) {
        break missingId;
      }

      id = R.id.runner_name;
      TextView runnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (runnerName == null) {
        break missingId;
      }

      id = R.id.trainer;
      TextView trainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainer == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast.
      return new RunnerInfoBinding(rootView, basicInfoContainer, basicInfoGroup, jockey,
          medicationEquipment, runnerName, trainer);
    }
    // Only a break reaches here, and id is the one that failed: for example, jockey when the
    // container and group were found but jockey was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
