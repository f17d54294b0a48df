/*
 * Binds one row of the box_subscription_view_item layout. Its ConstraintLayout root contains five
 * required children: an image, a radio button and three text views. Both inflate overloads inflate
 * the row and delegate to bind, which resolves the children in a fixed order and constructs the
 * immutable binding only when every one is found. A missing child stops the search and raises
 * NullPointerException with that child's resource name.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * The type Box subscription view item binding.
 */
public final class BoxSubscriptionViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView newExpirationDate;

  @NonNull
  public final RadioButton selectionIndicator;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView subscriptionPrice;

  private BoxSubscriptionViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreIcon, @NonNull TextView newExpirationDate,
      @NonNull RadioButton selectionIndicator, @NonNull TextView subscriptionName,
      @NonNull TextView subscriptionPrice) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.newExpirationDate = newExpirationDate;
    this.selectionIndicator = selectionIndicator;
    this.subscriptionName = subscriptionName;
    this.subscriptionPrice = subscriptionPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields row-shaped layout parameters
    // without attaching the row. The manual addView requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.box_subscription_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxSubscriptionViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing view. If both newExpirationDate and subscriptionPrice
      // are missing, only newExpirationDate is reported, because it is searched earlier and its
      // break skips the rest.
      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.newExpirationDate;
      TextView newExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (newExpirationDate == null) {
        break missingId;
      }

      id = R.id.selectionIndicator;
      RadioButton selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      // All five children exist at this point. The cast requires a ConstraintLayout root element.
      return new BoxSubscriptionViewItemBinding((ConstraintLayout) rootView, moreIcon,
          newExpirationDate, selectionIndicator, subscriptionName, subscriptionPrice);
    }
    // For example, if moreIcon, newExpirationDate and selectionIndicator are found but
    // subscriptionName is not, id is R.id.subscriptionName and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
