/*
 * Wraps the activity_subscription_overview layout: a ConstraintLayout root with a FrameLayout
 * container and an included action bar exposed as an ActionBarBinding. inflate inflates detached,
 * attaches only when asked and delegates to bind, which checks the two children in order and
 * throws for the first one absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * A view binding for the subscription overview activity.
 */
public final class ActivitySubscriptionOverviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the included toolbar, created from the found view in bind.
   */
  @NonNull
  public final ActionBarBinding toolbarContainer;

  private ActivitySubscriptionOverviewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout container, @NonNull final ActionBarBinding toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionOverviewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionOverviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionOverviewBinding bind(@NonNull final View rootView) {
    // missingId tracks the view being looked up, and every failed check falls through to the
    // shared throw; with container present and toolbarContainer absent, missingId is
    // R.id.toolbarContainer when the message is built.
    int missingId;
    missingId = R.id.container;
    final FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
    if (container != null) {
      missingId = R.id.toolbarContainer;
      final View toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer != null) {
        // The toolbar view is wrapped in its own binding only after both lookups succeed, just
        // before the result is constructed.
        final ActionBarBinding _toolbarContainer = ActionBarBinding.bind(toolbarContainer);
        return new ActivitySubscriptionOverviewBinding((ConstraintLayout) rootView, container, _toolbarContainer);
      }
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
