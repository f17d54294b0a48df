/*
 * Wraps the root of the test navigation layout, which has no child views to bind. inflate creates
 * the view and hands it to bind. bind rejects null and casts the root to RelativeLayout, so a root
 * of any other type throws ClassCastException.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TestNavigationViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TestNavigationViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of parent, which is what bind's cast
    // needs; attachToParent true adds it afterward and requires a non-null parent.
    View root = inflater.inflate(R.layout.test_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestNavigationViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestNavigationViewBinding((RelativeLayout) rootView);
  }
}
