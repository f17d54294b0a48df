/*
 * Binds the title, date picker, two buttons and three divider views of the
 * view_date_picker_custom_dialog layout, whose root is a ConstraintLayout. inflate creates a
 * detached root, adds it to the parent only when attachToParent is true, and then binds that root.
 * bind can also wrap a root obtained elsewhere. Only bind calls the private constructor, and only
 * after all seven lookups return non-null, so every public field holds a real view.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.tormerio.feeder.R;

public final class ViewDatePickerCustomDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The divider fields are typed View, so any view class under these IDs is accepted.
   */
  @NonNull
  public final View aboveDatePickerHorizontalDivider;

  @NonNull
  public final View belowDatePickerHorizontalDivider;

  /**
   * The found view is cast to MaterialButton on assignment. A layout that gives this ID to a plain
   * Button therefore makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton btnDatePickerCancel;

  @NonNull
  public final MaterialButton btnDatePickerSet;

  @NonNull
  public final View datePickerButtonsVerticalDivider;

  @NonNull
  public final DatePicker datePickerControl;

  @NonNull
  public final TextView tvDatePickerTitle;

  private ViewDatePickerCustomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aboveDatePickerHorizontalDivider, @NonNull View belowDatePickerHorizontalDivider,
      @NonNull MaterialButton btnDatePickerCancel, @NonNull MaterialButton btnDatePickerSet,
      @NonNull View datePickerButtonsVerticalDivider, @NonNull DatePicker datePickerControl,
      @NonNull TextView tvDatePickerTitle) {
    this.rootView = rootView;
    this.aboveDatePickerHorizontalDivider = aboveDatePickerHorizontalDivider;
    this.belowDatePickerHorizontalDivider = belowDatePickerHorizontalDivider;
    this.btnDatePickerCancel = btnDatePickerCancel;
    this.btnDatePickerSet = btnDatePickerSet;
    this.datePickerButtonsVerticalDivider = datePickerButtonsVerticalDivider;
    this.datePickerControl = datePickerControl;
    this.tvDatePickerTitle = tvDatePickerTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDatePickerCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDatePickerCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, so the inflater returns the layout's own
    // root rather than the parent. Attachment is then done by hand.
    View root = inflater.inflate(R.layout.view_date_picker_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDatePickerCustomDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported when several are missing. If both dividers are
      // absent, only aboveDatePickerHorizontalDivider appears in the message.
      id = R.id.aboveDatePickerHorizontalDivider;
      View aboveDatePickerHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboveDatePickerHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.belowDatePickerHorizontalDivider;
      View belowDatePickerHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (belowDatePickerHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.btnDatePickerCancel;
      MaterialButton btnDatePickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePickerCancel == null) {
        break missingId;
      }

      id = R.id.btnDatePickerSet;
      MaterialButton btnDatePickerSet = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePickerSet == null) {
        break missingId;
      }

      id = R.id.datePickerButtonsVerticalDivider;
      View datePickerButtonsVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButtonsVerticalDivider == null) {
        break missingId;
      }

      id = R.id.datePickerControl;
      DatePicker datePickerControl = ViewBindings.findChildViewById(rootView, id);
      if (datePickerControl == null) {
        break missingId;
      }

      id = R.id.tvDatePickerTitle;
      TextView tvDatePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePickerTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast checks the root type last. A wrong root type therefore surfaces
      // as ClassCastException only when all children were found.
      return new ViewDatePickerCustomDialogBinding((ConstraintLayout) rootView,
          aboveDatePickerHorizontalDivider, belowDatePickerHorizontalDivider, btnDatePickerCancel,
          btnDatePickerSet, datePickerButtonsVerticalDivider, datePickerControl, tvDatePickerTitle);
    }
    // getResourceName yields a name of the form package:type/entry, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
