/*
 * View binding for activity_box_details: a LinearLayout root holding an admin_lock_info text view
 * and a FrameLayout container. inflate reads the layout detached, optionally appends it to the
 * parent, and passes it to bind. bind finds both children and throws a NullPointerException
 * carrying the missing view's resource name if either is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ActivityBoxDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adminLockInfo;

  @NonNull
  public final FrameLayout container;

  private ActivityBoxDetailsBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView adminLockInfo, @NonNull final FrameLayout container) {
    this.rootView = rootView;
    this.adminLockInfo = adminLockInfo;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching afterwards instead of through attachToRoot makes inflate return the layout's own
    // root, which bind needs, rather than the parent.
    final View root = inflater.inflate(R.layout.activity_box_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxDetailsBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // admin_lock_info is checked first, so when both children are missing the error names it.
      id = R.id.admin_lock_info;
      final TextView adminLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (adminLockInfo == null) {
        break missingId;
      }

      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException only
      // after both children were found.
      return new ActivityBoxDetailsBinding((LinearLayout) rootView, adminLockInfo, container);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
