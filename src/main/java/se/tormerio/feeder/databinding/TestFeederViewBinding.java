/*
 * Wraps the root of the test feeder layout, which has no child views to bind. inflate creates the
 * view and passes it to bind. bind checks only for null and casts to RelativeLayout, so a root of
 * another type throws ClassCastException.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TestFeederViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TestFeederViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFeederViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFeederViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind casts; attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.test_feeder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFeederViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestFeederViewBinding((RelativeLayout) rootView);
  }
}
