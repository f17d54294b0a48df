/*
 * Binds the camera subscription screen layout to typed view references: payment-method views, a
 * subscriptions RecyclerView, an info scroll area, a progress bar and a nested toolbar binding.
 * Both inflate overloads build the tree and defer to bind, which looks up each required child in a
 * fixed order, breaks out at the first absent one and throws with that view's resource name, or
 * else returns an instance holding final references. The root ConstraintLayout is exposed by
 * getRoot and doubles as subContainer.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ActivityCameraSubscritpionBinding implements ViewBinding {
  /**
   * The same object as subContainer; bind casts the root once for each of the two constructor
   * parameters, and both casts yield the same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableSubscriptionsLabel;

  @NonNull
  public final ConstraintLayout changeSubscriptionLayout;

  @NonNull
  public final ImageView ivPaymentMethodURL;

  /**
   * Guideline is a View subclass, so it is found and null-checked like any visible child.
   */
  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final ConstraintLayout paymentMethodContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout subContainer;

  @NonNull
  public final LinearLayout subscriptionInfoContainer;

  @NonNull
  public final TextView subscriptionInfoLabel;

  @NonNull
  public final ScrollView subscriptionInfoScrollView;

  @NonNull
  public final RecyclerView subscriptionsList;

  /**
   * A nested binding over the toolbar view; the toolbar's children are reached through it.
   */
  @NonNull
  public final ActionBarBinding toolbarContainer;

  @NonNull
  public final TextView tvPaymentMethodValue;

  @NonNull
  public final TextView tvPaymentMethods;

  private ActivityCameraSubscritpionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableSubscriptionsLabel,
      @NonNull ConstraintLayout changeSubscriptionLayout, @NonNull ImageView ivPaymentMethodURL,
      @NonNull Guideline middleGuide, @NonNull ConstraintLayout paymentMethodContainer,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout subContainer,
      @NonNull LinearLayout subscriptionInfoContainer, @NonNull TextView subscriptionInfoLabel,
      @NonNull ScrollView subscriptionInfoScrollView, @NonNull RecyclerView subscriptionsList,
      @NonNull ActionBarBinding toolbarContainer, @NonNull TextView tvPaymentMethodValue,
      @NonNull TextView tvPaymentMethods) {
    this.rootView = rootView;
    this.availableSubscriptionsLabel = availableSubscriptionsLabel;
    this.changeSubscriptionLayout = changeSubscriptionLayout;
    this.ivPaymentMethodURL = ivPaymentMethodURL;
    this.middleGuide = middleGuide;
    this.paymentMethodContainer = paymentMethodContainer;
    this.progressBar = progressBar;
    this.subContainer = subContainer;
    this.subscriptionInfoContainer = subscriptionInfoContainer;
    this.subscriptionInfoLabel = subscriptionInfoLabel;
    this.subscriptionInfoScrollView = subscriptionInfoScrollView;
    this.subscriptionsList = subscriptionsList;
    this.toolbarContainer = toolbarContainer;
    this.tvPaymentMethodValue = tvPaymentMethodValue;
    this.tvPaymentMethods = tvPaymentMethods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSubscritpionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSubscritpionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent; passing parent still lets layout parameters be
    // generated for it.
    View root = inflater.inflate(R.layout.activity_camera_subscritpion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSubscritpionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the missing view; with several
    // absent, the earliest in this sequence is reported, e.g. a layout lacking both progressBar
    // and subscriptionsList reports progressBar.
    int id;
    missingId: {
      id = R.id.availableSubscriptionsLabel;
      TextView availableSubscriptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableSubscriptionsLabel == null) {
        break missingId;
      }

      id = R.id.changeSubscriptionLayout;
      ConstraintLayout changeSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethodURL;
      ImageView ivPaymentMethodURL = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodURL == null) {
        break missingId;
      }

      id = R.id.middleGuide;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = R.id.paymentMethodContainer;
      ConstraintLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is subContainer, so it is cast here rather than searched for, and a root
      // of any other type throws ClassCastException before the remaining lookups run.
      ConstraintLayout subContainer = (ConstraintLayout) rootView;

      id = R.id.subscriptionInfoContainer;
      LinearLayout subscriptionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoLabel;
      TextView subscriptionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLabel == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoScrollView;
      ScrollView subscriptionInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoScrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionsList;
      RecyclerView subscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so an absent toolbar is reported under its own
      // ID.
      ActionBarBinding binding_toolbarContainer = ActionBarBinding.bind(toolbarContainer);

      id = R.id.tvPaymentMethodValue;
      TextView tvPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethods;
      TextView tvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethods == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it is the same object already held as
      // subContainer.
      return new ActivityCameraSubscritpionBinding((ConstraintLayout) rootView,
          availableSubscriptionsLabel, changeSubscriptionLayout, ivPaymentMethodURL, middleGuide,
          paymentMethodContainer, progressBar, subContainer, subscriptionInfoContainer,
          subscriptionInfoLabel, subscriptionInfoScrollView, subscriptionsList,
          binding_toolbarContainer, tvPaymentMethodValue, tvPaymentMethods);
    }
    // Reached only through a break; converts the numeric ID into its package:type/entry resource
    // name so the exception message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
