/*
 * Wraps the root of the transparent layout, which has no child views to bind. inflate creates the
 * view and passes it to bind. bind only rejects null and casts the root to LinearLayout, so a root
 * of another type throws ClassCastException.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class TransparentLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private TransparentLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout root itself for bind; attaching to parent is
    // done afterward only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.transparent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransparentLayoutBinding((LinearLayout) rootView);
  }
}
