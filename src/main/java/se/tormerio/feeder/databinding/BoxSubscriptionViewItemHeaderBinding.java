/*
 * Binds the box_subscription_view_item_header layout, whose root is itself a TextView. No child
 * lookup takes place. bind checks for null, casts the root, and stores it twice, once as the root
 * and once as header.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import se.tormerio.feeder.R;

/**
 * The type Box subscription view item header binding.
 */
public final class BoxSubscriptionViewItemHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final TextView header;

  private BoxSubscriptionViewItemHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSubscriptionViewItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSubscriptionViewItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.box_subscription_view_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSubscriptionViewItemHeaderBinding bind(@NonNull View rootView) {
    // The root is the only view needed, so this explicit null check takes the place of the
    // missing-id error that the other bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root element is not a TextView.
    TextView header = (TextView) rootView;

    return new BoxSubscriptionViewItemHeaderBinding((TextView) rootView, header);
  }
}
