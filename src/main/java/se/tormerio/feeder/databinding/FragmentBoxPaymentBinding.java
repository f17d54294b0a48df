/*
 * Binds the fragment_box_payment layout, a ScrollView root with a box name, pay and pause/resume
 * buttons, a progress bar, a subscription spinner and explanatory texts, to typed final fields.
 * Callers inflate through either inflate overload, which ends in bind, or call bind on an existing
 * root. bind resolves each id in order and constructs the binding only when every one is found.
 * Otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentBoxPaymentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView boxName;

  @NonNull
  public final Button pauseResumeButton;

  @NonNull
  public final ProgressBar pauseResumeProgress;

  @NonNull
  public final Button payButton;

  @NonNull
  public final LinearLayout singlePaymentLayout;

  @NonNull
  public final TextView subscriptionExplanation;

  @NonNull
  public final Spinner subscriptionSelector;

  @NonNull
  public final TextView validToText;

  /**
   * Private; only bind calls it, and only with non-null views, so callers can use every field
   * without null checks.
   */
  private FragmentBoxPaymentBinding(@NonNull ScrollView rootView, @NonNull TextView boxName,
      @NonNull Button pauseResumeButton, @NonNull ProgressBar pauseResumeProgress,
      @NonNull Button payButton, @NonNull LinearLayout singlePaymentLayout,
      @NonNull TextView subscriptionExplanation, @NonNull Spinner subscriptionSelector,
      @NonNull TextView validToText) {
    this.rootView = rootView;
    this.boxName = boxName;
    this.pauseResumeButton = pauseResumeButton;
    this.pauseResumeProgress = pauseResumeProgress;
    this.payButton = payButton;
    this.singlePaymentLayout = singlePaymentLayout;
    this.subscriptionExplanation = subscriptionExplanation;
    this.subscriptionSelector = subscriptionSelector;
    this.validToText = validToText;
  }

  @NonNull
  public View getRoot() {
    return getRootScrollView();
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout parameters and attaches afterwards with addView;
   * attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentBoxPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_box_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxPaymentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; the labelled block below is left by break at the first
    // null result, skipping the remaining lookups and the constructor.
    int id;
    missingId: {
      id = R.id.boxName;
      TextView boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.pauseResumeButton;
      // The variable's type, Button, is the class the found view is cast to; a view of a different
      // class under pauseResumeButton throws ClassCastException here.
      Button pauseResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeButton == null) {
        break missingId;
      }

      id = R.id.pauseResumeProgress;
      ProgressBar pauseResumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeProgress == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.singlePaymentLayout;
      LinearLayout singlePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlePaymentLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionExplanation;
      TextView subscriptionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionExplanation == null) {
        break missingId;
      }

      id = R.id.subscriptionSelector;
      Spinner subscriptionSelector = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSelector == null) {
        break missingId;
      }

      id = R.id.validToText;
      TextView validToText = ViewBindings.findChildViewById(rootView, id);
      if (validToText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child view was found.
      return new FragmentBoxPaymentBinding((ScrollView) rootView, boxName, pauseResumeButton,
          pauseResumeProgress, payButton, singlePaymentLayout, subscriptionExplanation,
          subscriptionSelector, validToText);
    }
    // For example, if payButton is absent, lookups stop after pauseResumeProgress, id still equals
    // R.id.payButton, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
