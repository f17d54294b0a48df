/*
 * Binds the fragment_gallery layout to six typed child views and its ConstraintLayout root.
 * inflate creates the view tree and passes the root to bind. bind resolves
 * btnPhotoGalleryAddCamera, emptyCameraIdContainer, imageListFrameLayout, imagesList,
 * subscriptionsSwipeToRefresh and tvPhotoGalleryEmptyCameraId in that order, and returns a binding
 * only if all of them exist. The first absent view stops the lookup and is named in the thrown
 * exception.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentGalleryBinding {
  private final ConstraintLayout rootView;

  public final Button btnPhotoGalleryAddCamera;

  public final ConstraintLayout emptyCameraIdContainer;

  public final FrameLayout imageListFrameLayout;

  public final RecyclerView imagesList;

  public final SwipeRefreshLayout subscriptionsSwipeToRefresh;

  public final TextView tvPhotoGalleryEmptyCameraId;

  private FragmentGalleryBinding(ConstraintLayout rootView, Button btnPhotoGalleryAddCamera,
      ConstraintLayout emptyCameraIdContainer, FrameLayout imageListFrameLayout,
      RecyclerView imagesList, SwipeRefreshLayout subscriptionsSwipeToRefresh,
      TextView tvPhotoGalleryEmptyCameraId) {
    this.rootView = rootView;
    this.btnPhotoGalleryAddCamera = btnPhotoGalleryAddCamera;
    this.emptyCameraIdContainer = emptyCameraIdContainer;
    this.imageListFrameLayout = imageListFrameLayout;
    this.imagesList = imagesList;
    this.subscriptionsSwipeToRefresh = subscriptionsSwipeToRefresh;
    this.tvPhotoGalleryEmptyCameraId = tvPhotoGalleryEmptyCameraId;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // expects; the optional addView follows.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGalleryBinding bind(View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: break skips the constructor, and
    // id tells the code after the block which view was missing.
    missingId: {
      id = R.id.btnPhotoGalleryAddCamera;
      Button btnPhotoGalleryAddCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoGalleryAddCamera == null) {
        break missingId;
      }

      id = R.id.emptyCameraIdContainer;
      // emptyCameraIdContainer is a nested ConstraintLayout, separate from the ConstraintLayout
      // root stored in rootView.
      ConstraintLayout emptyCameraIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyCameraIdContainer == null) {
        break missingId;
      }

      id = R.id.imageListFrameLayout;
      FrameLayout imageListFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageListFrameLayout == null) {
        break missingId;
      }

      id = R.id.imagesList;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.subscriptionsSwipeToRefresh;
      SwipeRefreshLayout subscriptionsSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvPhotoGalleryEmptyCameraId;
      TextView tvPhotoGalleryEmptyCameraId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoGalleryEmptyCameraId == null) {
        break missingId;
      }

      // All six views are non-null here; casting rootView to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, btnPhotoGalleryAddCamera,
          emptyCameraIdContainer, imageListFrameLayout, imagesList, subscriptionsSwipeToRefresh,
          tvPhotoGalleryEmptyCameraId);
    }
    // For example, if imagesList is missing, id holds R.id.imagesList, the later swipe-refresh and
    // text lookups never run, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
