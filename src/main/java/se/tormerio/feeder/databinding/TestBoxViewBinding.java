/*
 * Wraps the root of the test box layout, which has no child views to bind. inflate creates the
 * view and passes it to bind. bind rejects a null view and casts it to RelativeLayout, throwing
 * ClassCastException for any other root type.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TestBoxViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TestBoxViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBoxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, which bind then casts;
    // attachToParent true adds it to parent and needs parent non-null.
    View root = inflater.inflate(R.layout.test_box_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBoxViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestBoxViewBinding((RelativeLayout) rootView);
  }
}
