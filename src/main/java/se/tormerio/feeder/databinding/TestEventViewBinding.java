/*
 * Wraps the root of the test event layout, which has no child views to bind. inflate creates the
 * view and passes it to bind. bind only rejects null and casts the root to RelativeLayout, so any
 * other root type throws ClassCastException.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TestEventViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TestEventViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to cast; when attachToParent is
    // true, the root is added to parent separately and parent must be non-null.
    View root = inflater.inflate(R.layout.test_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestEventViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestEventViewBinding((RelativeLayout) rootView);
  }
}
