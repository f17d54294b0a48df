/*
 * Binds the full_screen_image_dialog layout, whose root is a ViewPager2; the same view is both the
 * root and imagesViewPager, so no child lookup is needed.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import se.tormerio.feeder.R;

public final class FullScreenImageDialogBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 imagesViewPager;

  private FullScreenImageDialogBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 imagesViewPager) {
    this.rootView = rootView;
    this.imagesViewPager = imagesViewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.full_screen_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageDialogBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail on a null view, so null is rejected
    // explicitly with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a ViewPager2.
    ViewPager2 imagesViewPager = (ViewPager2) rootView;

    return new FullScreenImageDialogBinding((ViewPager2) rootView, imagesViewPager);
  }
}
