/*
 * Binds the gallery_adapter_header layout, whose root is a single TextView that is also exposed as
 * descriptionText, so both fields hold the same view.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.tormerio.feeder.R;

public final class GalleryAdapterHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView descriptionText;

  private GalleryAdapterHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryAdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView on the next line needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_adapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryAdapterHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, null would otherwise only show up later, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView descriptionText = (TextView) rootView;

    return new GalleryAdapterHeaderBinding((TextView) rootView, descriptionText);
  }
}
