/*
 * Wraps the payment method item layout, holding typed references to a remove button, an image
 * view, an overlay view, a text view and the root ConstraintLayout. inflate creates the view tree
 * and hands it to bind. bind resolves each child by ID and throws if any is missing, so all fields
 * are non-null after construction. paymentMethodContainer and rootView refer to the same root
 * object.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class PaymentMethodItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemovePayment;

  @NonNull
  public final ImageView ivPaymentMethodURL;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout paymentMethodContainer;

  @NonNull
  public final TextView tvPaymentMethod;

  private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemovePayment, @NonNull ImageView ivPaymentMethodURL,
      @NonNull View overlayView, @NonNull ConstraintLayout paymentMethodContainer,
      @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.btnRemovePayment = btnRemovePayment;
    this.ivPaymentMethodURL = ivPaymentMethodURL;
    this.overlayView = overlayView;
    this.paymentMethodContainer = paymentMethodContainer;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the item's own root, which bind
    // casts to ConstraintLayout. Attaching to parent, if asked for, is done separately and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the ID of the first view not found,
    // checked in the order button, image, overlay, text.
    missingId: {
      id = R.id.btnRemovePayment;
      Button btnRemovePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePayment == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethodURL;
      ImageView ivPaymentMethodURL = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodURL == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so no lookup or null check is done for it;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout paymentMethodContainer = (ConstraintLayout) rootView;

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      return new PaymentMethodItemBinding((ConstraintLayout) rootView, btnRemovePayment,
          ivPaymentMethodURL, overlayView, paymentMethodContainer, tvPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
