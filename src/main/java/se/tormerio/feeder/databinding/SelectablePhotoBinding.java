/*
 * Wraps the selectable photo layout: a FrameLayout root holding a photo image view and two image
 * views named selected and unselected. inflate creates the tree and hands it to bind. bind finds
 * the three children by ID in that order and throws on the first one missing, so a constructed
 * instance always has all three.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class SelectablePhotoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView unselected;

  private SelectablePhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoView,
      @NonNull ImageView selected, @NonNull ImageView unselected) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.selected = selected;
    this.unselected = unselected;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectablePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectablePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the FrameLayout itself, which bind needs for its
    // cast; attachToParent true adds it afterward and requires a non-null parent.
    View root = inflater.inflate(R.layout.selectable_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectablePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the absent view. For example, a missing selected
    // view stops the lookups before unselected, and the message names selected.
    missingId: {
      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.unselected;
      ImageView unselected = ViewBindings.findChildViewById(rootView, id);
      if (unselected == null) {
        break missingId;
      }

      return new SelectablePhotoBinding((FrameLayout) rootView, photoView, selected, unselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
