/*
 * Binds the box_subscription_view layout. Its ConstraintLayout root is exposed both by getRoot and
 * by the container field. bind looks up three children in order: a pause or resume button, a
 * RecyclerView list, and a SwipeRefreshLayout. A binding is created only if all three are found;
 * otherwise NullPointerException names the first id that was missing.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.tormerio.feeder.R;

/**
 * The type Box subscription view binding.
 */
public final class BoxSubscriptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because the private constructor is only called from bind,
   * which passes the root for both. Changes made through either reference act on one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton pauseOrResumeTier;

  @NonNull
  public final RecyclerView subscriptionList;

  @NonNull
  public final SwipeRefreshLayout subscriptionsSwipeToRefresh;

  private BoxSubscriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton pauseOrResumeTier,
      @NonNull RecyclerView subscriptionList,
      @NonNull SwipeRefreshLayout subscriptionsSwipeToRefresh) {
    this.rootView = rootView;
    this.container = container;
    this.pauseOrResumeTier = pauseOrResumeTier;
    this.subscriptionList = subscriptionList;
    this.subscriptionsSwipeToRefresh = subscriptionsSwipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, since attachToRoot is false. Attaching is
    // done explicitly, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.box_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSubscriptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the container view.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view error. id is first assigned here, so the
      // error can only name one of the three child ids.
      id = R.id.pauseOrResumeTier;
      MaterialButton pauseOrResumeTier = ViewBindings.findChildViewById(rootView, id);
      if (pauseOrResumeTier == null) {
        break missingId;
      }

      id = R.id.subscriptionList;
      RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      id = R.id.subscriptionsSwipeToRefresh;
      SwipeRefreshLayout subscriptionsSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsSwipeToRefresh == null) {
        break missingId;
      }

      return new BoxSubscriptionViewBinding((ConstraintLayout) rootView, container,
          pauseOrResumeTier, subscriptionList, subscriptionsSwipeToRefresh);
    }
    // With the button present but subscriptionList absent, id still holds R.id.subscriptionList
    // here, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
