/*
 * Binds a waiting-room layout: an ErrorView, a Group, and a header TextView found by id under the
 * given root. Unlike most bindings in this package, the root is stored as a plain View, so bind
 * accepts any view type without a root cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaitingRoomBinding implements ViewBinding {
  /**
   * This is typed View rather than ConstraintLayout, so no cast can fail on the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrorView waitingRoom;

  @NonNull
  public final Group waitingRoomGroup;

  @NonNull
  public final TextView waitingRoomHeader;

  private WaitingRoomBinding(@NonNull View rootView, @NonNull ErrorView waitingRoom,
      @NonNull Group waitingRoomGroup, @NonNull TextView waitingRoomHeader) {
    this.rootView = rootView;
    this.waitingRoom = waitingRoom;
    this.waitingRoomGroup = waitingRoomGroup;
    this.waitingRoomHeader = waitingRoomHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingRoomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.waitingRoom;
      ErrorView waitingRoom = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (waitingRoom == null) {
        break missingId;
      }

      id = R.id.waiting_room_group;
      Group waitingRoomGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (waitingRoomGroup == null) {
        break missingId;
      }

      id = R.id.waiting_room_header;
      TextView waitingRoomHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitingRoomHeader == null) {
        break missingId;
      }

      // rootView is passed uncast. Only the three children are type-checked, by their casts above.
      return new WaitingRoomBinding(rootView, waitingRoom, waitingRoomGroup, waitingRoomHeader);
    }
    // id names the failed lookup, in the order waitingRoom, waiting_room_group,
    // waiting_room_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
