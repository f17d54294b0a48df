/*
 * Wraps the root of the test box light layout, which has no child views to bind. inflate creates
 * the view and hands it to bind. bind only checks for null and casts to FrameLayout, so a root of
 * another type fails there with ClassCastException.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TestBoxLightViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TestBoxLightViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBoxLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBoxLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself; when attachToParent is true it is
    // added to parent afterward, which then must not be null.
    View root = inflater.inflate(R.layout.test_box_light_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBoxLightViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestBoxLightViewBinding((FrameLayout) rootView);
  }
}
