/*
 * Wraps the activity_password_reset layout, whose root FrameLayout is itself the container, so
 * both fields hold the same view. inflate inflates detached, adds the root to the parent only when
 * asked and passes it to bind.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

/**
 * A view binding for the password reset activity.
 */
public final class ActivityPasswordResetBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityPasswordResetBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull final View rootView) {
    // bind does no child lookup; it rejects a null view, naming the parameter in the exception,
    // and then casts the view itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object, so changes made through either field affect one
    // view.
    final FrameLayout container = (FrameLayout) rootView;

    return new ActivityPasswordResetBinding((FrameLayout) rootView, container);
  }
}
