/*
 * Holds typed references to the onboarding step layout's views, found by id during bind and kept
 * for the life of the binding; getRoot returns the root ConstraintLayout, which also serves as
 * stepMainView.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * Unlike the camera details binding, this one has no bound variables and no rebinding; it only
 * exposes views.
 */
public final class ActivityCameraOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout stepContainer;

  @NonNull
  public final ConstraintLayout stepMainView;

  @NonNull
  public final SwipeRefreshLayout stepSwipeRefresh;

  @NonNull
  public final Toolbar stepToolbar;

  private ActivityCameraOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout stepContainer, @NonNull ConstraintLayout stepMainView,
      @NonNull SwipeRefreshLayout stepSwipeRefresh, @NonNull Toolbar stepToolbar) {
    this.rootView = rootView;
    this.stepContainer = stepContainer;
    this.stepMainView = stepMainView;
    this.stepSwipeRefresh = stepSwipeRefresh;
    this.stepToolbar = stepToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the view afterwards, so bind always receives the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the labeled break
    // leaves id naming the view that failed.
    missingId: {
      id = R.id.stepContainer;
      FrameLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      // stepMainView needs no lookup, because it is the root view itself cast to ConstraintLayout.
      ConstraintLayout stepMainView = (ConstraintLayout) rootView;

      id = R.id.stepSwipeRefresh;
      SwipeRefreshLayout stepSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (stepSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.stepToolbar;
      Toolbar stepToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stepToolbar == null) {
        break missingId;
      }

      return new ActivityCameraOnboardingBinding((ConstraintLayout) rootView, stepContainer,
          stepMainView, stepSwipeRefresh, stepToolbar);
    }
    // Turns the failing id into its resource name for the message, in package:id/entry form, for
    // example ending in stepToolbar when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
