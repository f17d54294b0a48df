/*
 * Binds the fragment_full_screen_image layout to its two children, a BoxesOverlayView and a
 * PhotoView, inside a ConstraintLayout root. inflate builds the view tree and hands it to bind,
 * which requires both views and, if either is absent, throws and names the first missing one.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.aiBoxesOverlay.BoxesOverlayView;

public final class FragmentFullScreenImageBinding {
  private final ConstraintLayout rootView;

  public final BoxesOverlayView boxesOverlayView;

  public final PhotoView imageContainer;

  private FragmentFullScreenImageBinding(ConstraintLayout rootView,
      BoxesOverlayView boxesOverlayView, PhotoView imageContainer) {
    this.rootView = rootView;
    this.boxesOverlayView = boxesOverlayView;
    this.imageContainer = imageContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFullScreenImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFullScreenImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; it is added to parent
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFullScreenImageBinding bind(View rootView) {
    int id;
    missingId: {
      // The overlay is looked up first, so when both views are missing the error names
      // boxesOverlayView.
      id = R.id.boxesOverlayView;
      BoxesOverlayView boxesOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (boxesOverlayView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      PhotoView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new FragmentFullScreenImageBinding((ConstraintLayout) rootView, boxesOverlayView,
          imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
