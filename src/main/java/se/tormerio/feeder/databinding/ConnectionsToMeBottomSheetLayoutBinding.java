/*
 * Wraps the connections_to_me_bottom_sheet_layout view tree in a holder with direct references to
 * its root and its three text entries for cancel, delete and edit. inflate builds the layout and
 * hands it to bind, and bind can also be called alone on an existing tree. bind checks the three
 * text views in order and throws on the first one that is absent, naming its resource.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ConnectionsToMeBottomSheetLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root into it rather than looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout fragmentHistoryMenuBottom;

  @NonNull
  public final TextView tvMyDevicesBottomSheetCancel;

  @NonNull
  public final TextView tvMyDevicesBottomSheetDelete;

  @NonNull
  public final TextView tvMyDevicesBottomSheetEdit;

  private ConnectionsToMeBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentHistoryMenuBottom,
      @NonNull TextView tvMyDevicesBottomSheetCancel, @NonNull TextView tvMyDevicesBottomSheetDelete,
      @NonNull TextView tvMyDevicesBottomSheetEdit) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.tvMyDevicesBottomSheetCancel = tvMyDevicesBottomSheetCancel;
    this.tvMyDevicesBottomSheetDelete = tvMyDevicesBottomSheetDelete;
    this.tvMyDevicesBottomSheetEdit = tvMyDevicesBottomSheetEdit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionsToMeBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionsToMeBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.connections_to_me_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionsToMeBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // No lookup is needed because the root is this view, so id is not assigned until the first
      // child lookup.
      ConstraintLayout fragmentHistoryMenuBottom = (ConstraintLayout) rootView;

      id = R.id.tvMyDevicesBottomSheetCancel;
      TextView tvMyDevicesBottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevicesBottomSheetCancel == null) {
        break missingId;
      }

      id = R.id.tvMyDevicesBottomSheetDelete;
      TextView tvMyDevicesBottomSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevicesBottomSheetDelete == null) {
        break missingId;
      }

      id = R.id.tvMyDevicesBottomSheetEdit;
      TextView tvMyDevicesBottomSheetEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevicesBottomSheetEdit == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so both fields end up holding the same
      // ConstraintLayout.
      return new ConnectionsToMeBottomSheetLayoutBinding((ConstraintLayout) rootView,
          fragmentHistoryMenuBottom, tvMyDevicesBottomSheetCancel, tvMyDevicesBottomSheetDelete,
          tvMyDevicesBottomSheetEdit);
    }
    // Because id is assigned before each lookup, this names the first text view that was missing,
    // for example the delete entry when cancel was found but delete was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
