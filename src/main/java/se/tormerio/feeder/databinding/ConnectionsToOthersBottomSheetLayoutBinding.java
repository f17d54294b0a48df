/*
 * Gives direct, typed access to the views of the connections_to_others_bottom_sheet_layout, a root
 * holding cancel and revoke text entries. Instances come from inflate, which builds the layout and
 * passes it to bind, or from bind applied to an existing tree. bind requires both text views and
 * reports the first missing one by its resource name.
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

public final class ConnectionsToOthersBottomSheetLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is the cast root, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout fragmentHistoryMenuBottom;

  @NonNull
  public final TextView tvOthersBottomSheetCancel;

  @NonNull
  public final TextView tvOthersBottomSheetRevoke;

  private ConnectionsToOthersBottomSheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentHistoryMenuBottom,
      @NonNull TextView tvOthersBottomSheetCancel, @NonNull TextView tvOthersBottomSheetRevoke) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.tvOthersBottomSheetCancel = tvOthersBottomSheetCancel;
    this.tvOthersBottomSheetRevoke = tvOthersBottomSheetRevoke;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionsToOthersBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionsToOthersBottomSheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout parameters; when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.connections_to_others_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionsToOthersBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout fragmentHistoryMenuBottom = (ConstraintLayout) rootView;

      id = R.id.tvOthersBottomSheetCancel;
      TextView tvOthersBottomSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersBottomSheetCancel == null) {
        break missingId;
      }

      id = R.id.tvOthersBottomSheetRevoke;
      TextView tvOthersBottomSheetRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersBottomSheetRevoke == null) {
        break missingId;
      }

      return new ConnectionsToOthersBottomSheetLayoutBinding((ConstraintLayout) rootView,
          fragmentHistoryMenuBottom, tvOthersBottomSheetCancel, tvOthersBottomSheetRevoke);
    }
    // id still holds the failing lookup, for example the revoke entry's ID when cancel was found
    // but revoke was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
