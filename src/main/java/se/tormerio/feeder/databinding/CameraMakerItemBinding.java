/*
 * Binds the camera_maker_item layout, a ConstraintLayout with one TextView, cameraMakerName.
 * Inflation always routes through bind, which either finds that view and wraps it with the root,
 * or throws NullPointerException naming the id.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * The type Camera maker item binding.
 */
public final class CameraMakerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraMakerName;

  private CameraMakerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraMakerName) {
    this.rootView = rootView;
    this.cameraMakerName = cameraMakerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-specific layout
    // parameters and returns the root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_maker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMakerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cameraMakerName;
      TextView cameraMakerName = ViewBindings.findChildViewById(rootView, id);
      if (cameraMakerName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root element type fails with
      // ClassCastException.
      return new CameraMakerItemBinding((ConstraintLayout) rootView, cameraMakerName);
    }
    // Only one id is searched, so a failure here always reports cameraMakerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
