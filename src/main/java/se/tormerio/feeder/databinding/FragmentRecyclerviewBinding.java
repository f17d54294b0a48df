/*
 * Holds typed references to the views of a layout whose FrameLayout root holds a RecyclerView with
 * a fast scroller, a progress bar, a shadow image and a zoomable PhotoView with a date label.
 * inflate inflates fragment_recyclerview detached, attaches it on request, and then calls bind.
 * bind checks the children in the order of the fields and stops at the first id it cannot find,
 * throwing NullPointerException with that resource name. A successful bind passes all the views to
 * the private constructor, and the holder keeps them for its whole lifetime.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lb.recyclerview_fast_scroller.RecyclerViewFastScroller;

import se.tormerio.feeder.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView darkShadow;

  @NonNull
  public final RecyclerViewFastScroller fastscroller;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final PhotoView fullScreenImage;

  @NonNull
  public final TextView fullScreenImageDateText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView darkShadow, @NonNull RecyclerViewFastScroller fastscroller,
      @NonNull FrameLayout frame, @NonNull PhotoView fullScreenImage,
      @NonNull TextView fullScreenImageDateText, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.darkShadow = darkShadow;
    this.fastscroller = fastscroller;
    this.frame = frame;
    this.fullScreenImage = fullScreenImage;
    this.fullScreenImageDateText = fullScreenImageDateText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the inflation, but the view is not attached, so the returned view is
    // the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.dark_shadow;
      ImageView darkShadow = ViewBindings.findChildViewById(rootView, id);
      if (darkShadow == null) {
        break missingId;
      }

      id = R.id.fastscroller;
      // RecyclerViewFastScroller and PhotoView come from the libraries imported above. They are
      // looked up like any other view, and only their declared types differ.
      RecyclerViewFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);
      if (fastscroller == null) {
        break missingId;
      }

      // frame is the root itself rather than a child, so both frame and rootView refer to the same
      // FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.fullScreenImage;
      PhotoView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.fullScreenImageDateText;
      TextView fullScreenImageDateText = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageDateText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This is the last check. If several views are absent, the message names the earliest of
      // them in this order.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // frame and the first argument are the same object, passed twice to fill the root and frame
      // fields.
      return new FragmentRecyclerviewBinding((FrameLayout) rootView, darkShadow, fastscroller,
          frame, fullScreenImage, fullScreenImageDateText, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the progress bar yields a message ending in id/progressBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
