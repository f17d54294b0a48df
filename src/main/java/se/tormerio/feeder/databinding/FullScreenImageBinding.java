/*
 * Binds the full_screen_image layout: six action icons, their row container, a PhotoView for the
 * image and a date label, all inside a root ConstraintLayout. inflate builds the layout
 * unattached, optionally adds it to the parent, and calls bind. bind looks up all nine children by
 * id and either returns a complete binding or throws NullPointerException naming the first one it
 * could not find.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import se.tormerio.feeder.R;

public final class FullScreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final ImageView actionDelete;

  @NonNull
  public final ImageView actionRotateLeft;

  @NonNull
  public final ImageView actionRotateRight;

  @NonNull
  public final ImageView actionSave;

  @NonNull
  public final ImageView actionShare;

  @NonNull
  public final LinearLayout fullScreenImageActions;

  @NonNull
  public final PhotoView imageContainer;

  @NonNull
  public final TextView imageDate;

  /**
   * Private, so every instance comes from bind and holds non-null references to all nine children.
   */
  private FullScreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionClose, @NonNull ImageView actionDelete,
      @NonNull ImageView actionRotateLeft, @NonNull ImageView actionRotateRight,
      @NonNull ImageView actionSave, @NonNull ImageView actionShare,
      @NonNull LinearLayout fullScreenImageActions, @NonNull PhotoView imageContainer,
      @NonNull TextView imageDate) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionDelete = actionDelete;
    this.actionRotateLeft = actionRotateLeft;
    this.actionRotateRight = actionRotateRight;
    this.actionSave = actionSave;
    this.actionShare = actionShare;
    this.fullScreenImageActions = fullScreenImageActions;
    this.imageContainer = imageContainer;
    this.imageDate = imageDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; if attachToParent is true it
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookup order is close, delete, rotate left, rotate right, save, share, the action row, the
      // image container and then the date, so the first view absent in that order is the one named
      // in the exception.
      id = R.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_delete;
      ImageView actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_rotate_left;
      ImageView actionRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionRotateLeft == null) {
        break missingId;
      }

      id = R.id.action_rotate_right;
      ImageView actionRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (actionRotateRight == null) {
        break missingId;
      }

      id = R.id.action_save;
      ImageView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_share;
      ImageView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.fullScreenImageActions;
      LinearLayout fullScreenImageActions = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageActions == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // The lookup's generic return type makes this a PhotoView from the PhotoView library; if the
      // view with this id is some other class, the assignment throws ClassCastException.
      PhotoView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageDate;
      TextView imageDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDate == null) {
        break missingId;
      }

      // The root cast fails if the layout's root is not a ConstraintLayout.
      return new FullScreenImageBinding((ConstraintLayout) rootView, actionClose, actionDelete,
          actionRotateLeft, actionRotateRight, actionSave, actionShare, fullScreenImageActions,
          imageContainer, imageDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
