/*
 * Wraps the activity_payment_methods layout: a ConstraintLayout root holding an included action
 * bar, a ProgressBar and a RecyclerView. inflate inflates detached, attaches to the parent only
 * when asked and delegates to bind, which resolves the three children in a fixed order and fails
 * on the first one absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * A view binding for the payment methods activity.
 */
public final class ActivityPaymentMethodsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested ActionBarBinding built from the included bar view, not the raw view.
   */
  @NonNull
  public final ActionBarBinding paymentMethodsBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  private ActivityPaymentMethodsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ActionBarBinding paymentMethodsBar,
      @NonNull final ProgressBar progressBar, @NonNull final RecyclerView rvPaymentMethods) {
    this.rootView = rootView;
    this.paymentMethodsBar = paymentMethodsBar;
    this.progressBar = progressBar;
    this.rvPaymentMethods = rvPaymentMethods;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull final View rootView) {
    // missingId is set before each lookup, so when a nested check fails and control falls through
    // to the throw, it names the view that was not found; for example, if paymentMethodsBar and
    // progressBar are found but rvPaymentMethods is not, the message carries the resource name of
    // R.id.rvPaymentMethods.
    int missingId;
    missingId = R.id.paymentMethodsBar;
    final View paymentMethodsBar = ViewBindings.findChildViewById(rootView, R.id.paymentMethodsBar);
    if (paymentMethodsBar != null) {
      // The included bar view is turned into its own binding right away, before progressBar is
      // looked up.
      final ActionBarBinding _paymentMethodsBar = ActionBarBinding.bind(paymentMethodsBar);
      missingId = R.id.progressBar;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar != null) {
        missingId = R.id.rvPaymentMethods;
        final RecyclerView rvPaymentMethods = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvPaymentMethods);
        if (rvPaymentMethods != null) {
          return new ActivityPaymentMethodsBinding((ConstraintLayout) rootView, _paymentMethodsBar, progressBar, rvPaymentMethods);
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
