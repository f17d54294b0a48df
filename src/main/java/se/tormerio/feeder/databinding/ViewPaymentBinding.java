/*
 * Binds the box name, checkbox, subscription Spinner, valid-to text and a divider of the
 * view_payment layout, whose root must be a LinearLayout. inflate produces a detached root that is
 * added to the parent only on request, then bound. bind performs five lookups in order and fails
 * on the first absent ID.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ViewPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same ID name appears in the date picker dialog binding. Here findChildViewById searches
   * only under the given root, so the lookup sees only this layout's view.
   */
  @NonNull
  public final View belowDatePickerHorizontalDivider;

  @NonNull
  public final TextView boxName;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Spinner subscriptionsSelector;

  @NonNull
  public final TextView validToText;

  private ViewPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull View belowDatePickerHorizontalDivider, @NonNull TextView boxName,
      @NonNull CheckBox checkbox, @NonNull Spinner subscriptionsSelector,
      @NonNull TextView validToText) {
    this.rootView = rootView;
    this.belowDatePickerHorizontalDivider = belowDatePickerHorizontalDivider;
    this.boxName = boxName;
    this.checkbox = checkbox;
    this.subscriptionsSelector = subscriptionsSelector;
    this.validToText = validToText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // must cast to LinearLayout. A true flag here would return parent instead.
    View root = inflater.inflate(R.layout.view_payment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.belowDatePickerHorizontalDivider;
      View belowDatePickerHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (belowDatePickerHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.boxName;
      TextView boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.subscriptionsSelector;
      Spinner subscriptionsSelector = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsSelector == null) {
        break missingId;
      }

      id = R.id.validToText;
      TextView validToText = ViewBindings.findChildViewById(rootView, id);
      if (validToText == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout throws ClassCastException only
      // after all five children were found.
      return new ViewPaymentBinding((LinearLayout) rootView, belowDatePickerHorizontalDivider,
          boxName, checkbox, subscriptionsSelector, validToText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
