/*
 * Wraps the location picking dialog layout, exposing its root ConstraintLayout and a single
 * FrameLayout child. inflate builds the view tree and passes it to bind, which finds the child by
 * ID or throws with the child's resource name when it is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class PickLocationDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapFragment;

  private PickLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapFragment) {
    this.rootView = rootView;
    this.mapFragment = mapFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attachToParent true then adds it
    // to parent and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pick_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickLocationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required; if it is missing, the break leaves id on it, so the message
      // after the block names mapFragment.
      id = R.id.mapFragment;
      FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      return new PickLocationDialogBinding((ConstraintLayout) rootView, mapFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
