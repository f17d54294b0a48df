/*
 * Gives typed access to the layout_custom_string_picker layout: a ConstraintLayout root with a
 * NumberPicker, title and unit text views, cancel and set MaterialButtons, and three plain View
 * dividers. inflate always funnels into bind, and bind can also wrap a tree inflated elsewhere.
 * bind checks the eight child ids one by one in declaration order. The private constructor
 * receives them only when none is missing, so every public field is non-null once a binding
 * exists.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.tormerio.feeder.R;

public final class LayoutCustomStringPickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three fields, including this one, are typed as plain View, so bind accepts any view class at
   * these ids.
   */
  @NonNull
  public final View aboveStringPickerHorizontalDivider;

  @NonNull
  public final View belowStringPickerHorizontalDivider;

  @NonNull
  public final MaterialButton btnNumberPickerCancel;

  @NonNull
  public final MaterialButton btnNumberPickerSet;

  @NonNull
  public final View numberPickerButtonsVerticalDivider;

  @NonNull
  public final NumberPicker numberPickerControl;

  @NonNull
  public final TextView tvNumberPickerTitle;

  @NonNull
  public final TextView tvNumberPickerUnit;

  private LayoutCustomStringPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aboveStringPickerHorizontalDivider,
      @NonNull View belowStringPickerHorizontalDivider,
      @NonNull MaterialButton btnNumberPickerCancel, @NonNull MaterialButton btnNumberPickerSet,
      @NonNull View numberPickerButtonsVerticalDivider, @NonNull NumberPicker numberPickerControl,
      @NonNull TextView tvNumberPickerTitle, @NonNull TextView tvNumberPickerUnit) {
    this.rootView = rootView;
    this.aboveStringPickerHorizontalDivider = aboveStringPickerHorizontalDivider;
    this.belowStringPickerHorizontalDivider = belowStringPickerHorizontalDivider;
    this.btnNumberPickerCancel = btnNumberPickerCancel;
    this.btnNumberPickerSet = btnNumberPickerSet;
    this.numberPickerButtonsVerticalDivider = numberPickerButtonsVerticalDivider;
    this.numberPickerControl = numberPickerControl;
    this.tvNumberPickerTitle = tvNumberPickerTitle;
    this.tvNumberPickerUnit = tvNumberPickerUnit;
  }

  @NonNull
  public View getRoot() {
    // Same root as getRootLayout, returned as View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomStringPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomStringPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-generated layout params but leaves attaching
    // to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_string_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomStringPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aboveStringPickerHorizontalDivider;
      // Searches the children of rootView for this id; a null result sends control out of the
      // labelled block with id still set, which names this view in the exception.
      View aboveStringPickerHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboveStringPickerHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.belowStringPickerHorizontalDivider;
      View belowStringPickerHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (belowStringPickerHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.btnNumberPickerCancel;
      MaterialButton btnNumberPickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberPickerCancel == null) {
        break missingId;
      }

      id = R.id.btnNumberPickerSet;
      MaterialButton btnNumberPickerSet = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberPickerSet == null) {
        break missingId;
      }

      id = R.id.numberPickerButtonsVerticalDivider;
      View numberPickerButtonsVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerButtonsVerticalDivider == null) {
        break missingId;
      }

      id = R.id.numberPickerControl;
      // The generic lookup casts to NumberPicker on assignment, so a view of another class under
      // this id throws ClassCastException here instead of being reported as missing.
      NumberPicker numberPickerControl = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerControl == null) {
        break missingId;
      }

      id = R.id.tvNumberPickerTitle;
      TextView tvNumberPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPickerTitle == null) {
        break missingId;
      }

      id = R.id.tvNumberPickerUnit;
      TextView tvNumberPickerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPickerUnit == null) {
        break missingId;
      }

      // All eight lookups have passed by this point; the root itself must be a ConstraintLayout or
      // the cast throws.
      return new LayoutCustomStringPickerBinding((ConstraintLayout) rootView,
          aboveStringPickerHorizontalDivider, belowStringPickerHorizontalDivider,
          btnNumberPickerCancel, btnNumberPickerSet, numberPickerButtonsVerticalDivider,
          numberPickerControl, tvNumberPickerTitle, tvNumberPickerUnit);
    }
    // For example, if both numberPickerControl and tvNumberPickerUnit are absent, id holds
    // numberPickerControl here because its check runs first, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
