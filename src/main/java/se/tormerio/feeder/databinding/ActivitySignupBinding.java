/*
 * Wraps the activity_signup layout, exposing its RelativeLayout root and the UnSwipeableViewPager
 * with id pager. The inflate overloads inflate without attaching, add the root to the parent only
 * on request and bind it; bind also works on a view that is already inflated.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.UnSwipeableViewPager;

/**
 * A view binding for the sign up activity.
 */
public final class ActivitySignupBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UnSwipeableViewPager pager;

  private ActivitySignupBinding(@NonNull final RelativeLayout rootView,
      @NonNull final UnSwipeableViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull final View rootView) {
    // The pager is searched among rootView's descendants and cast; a view with that id of another
    // type throws ClassCastException, while an absent one leads to the NullPointerException below.
    final UnSwipeableViewPager pager = (UnSwipeableViewPager) ViewBindings.findChildViewById(rootView, R.id.pager);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a RelativeLayout for this cast to succeed.
    return new ActivitySignupBinding((RelativeLayout) rootView, pager);
  }
}
