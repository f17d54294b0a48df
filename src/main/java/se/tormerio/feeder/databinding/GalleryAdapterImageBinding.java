/*
 * Holds typed references to the views of the gallery_adapter_image layout, a ConstraintLayout root
 * with two images and a selection checkbox. The inflate overloads build the view tree and hand it
 * to bind, while bind alone wraps a tree that already exists. Either way, the private constructor
 * is reached only after every required child has been found.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class GalleryAdapterImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final AppCompatCheckBox selectionCheckbox;

  private GalleryAdapterImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView galleryImage, @NonNull ImageView ivFavorite,
      @NonNull AppCompatCheckBox selectionCheckbox) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
    this.ivFavorite = ivFavorite;
    this.selectionCheckbox = selectionCheckbox;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, only typed as View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GalleryAdapterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryAdapterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching. Attaching
    // happens below, so attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.gallery_adapter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryAdapterImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.galleryImage;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.selectionCheckbox;
      AppCompatCheckBox selectionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheckbox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new GalleryAdapterImageBinding((ConstraintLayout) rootView, galleryImage, ivFavorite,
          selectionCheckbox);
    }
    // Turns the numeric id into its full resource name, in the form package:id/ivFavorite, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
