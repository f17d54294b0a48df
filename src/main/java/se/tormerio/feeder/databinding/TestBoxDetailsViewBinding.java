/*
 * Wraps the root of the test box details layout, which has no child views to bind. inflate creates
 * the view and passes it to bind. bind rejects null and casts the root to RelativeLayout, so a
 * root of any other type throws ClassCastException.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TestBoxDetailsViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TestBoxDetailsViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBoxDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBoxDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself rather than parent, which the cast in bind
    // depends on; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.test_box_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBoxDetailsViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestBoxDetailsViewBinding((RelativeLayout) rootView);
  }
}
