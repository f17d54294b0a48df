/*
 * Binds the dialog_overview_gallery_filter layout, whose root is a ConstraintLayout. The layout
 * contains three plain divider Views, cancel and set MaterialButtons, a checkBoxContainer
 * LinearLayout, and title and clear-all TextViews. Both inflate methods pass the inflated root to
 * bind, which is also usable on its own. bind searches under the root for each of the eight ids in
 * turn and either builds the binding with all of them or throws, naming the first id that was not
 * found.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.tormerio.feeder.R;

public final class DialogOverviewGalleryFilterBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
     * for the other two divider fields.
     */
    @NonNull
    public final View aboveStringPickerHorizontalDivider;

    @NonNull
    public final View belowStringPickerHorizontalDivider;

    @NonNull
    public final MaterialButton btnNumberPickerCancel;

    @NonNull
    public final MaterialButton btnNumberPickerSet;

    /**
     * Children of this LinearLayout are reached through it; the binding holds no fields for them.
     */
    @NonNull
    public final LinearLayout checkBoxContainer;

    @NonNull
    public final View numberPickerButtonsVerticalDivider;

    @NonNull
    public final TextView tvFilterDialogClearAll;

    @NonNull
    public final TextView tvFilterDialogTitle;

    private DialogOverviewGalleryFilterBinding(@NonNull final ConstraintLayout rootView,
                                               @NonNull final View aboveStringPickerHorizontalDivider,
                                               @NonNull final View belowStringPickerHorizontalDivider,
                                               @NonNull final MaterialButton btnNumberPickerCancel,
                                               @NonNull final MaterialButton btnNumberPickerSet,
                                               @NonNull final LinearLayout checkBoxContainer,
                                               @NonNull final View numberPickerButtonsVerticalDivider,
                                               @NonNull final TextView tvFilterDialogClearAll,
                                               @NonNull final TextView tvFilterDialogTitle) {
        this.rootView = rootView;
        this.aboveStringPickerHorizontalDivider = aboveStringPickerHorizontalDivider;
        this.belowStringPickerHorizontalDivider = belowStringPickerHorizontalDivider;
        this.btnNumberPickerCancel = btnNumberPickerCancel;
        this.btnNumberPickerSet = btnNumberPickerSet;
        this.checkBoxContainer = checkBoxContainer;
        this.numberPickerButtonsVerticalDivider = numberPickerButtonsVerticalDivider;
        this.tvFilterDialogClearAll = tvFilterDialogClearAll;
        this.tvFilterDialogTitle = tvFilterDialogTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOverviewGalleryFilterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOverviewGalleryFilterBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take its layout params from parent.
        // The method still gets back the ConstraintLayout itself, which bind casts.
        View root = inflater.inflate(R.layout.dialog_overview_gallery_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOverviewGalleryFilterBinding bind(@NonNull final View rootView) {
        int id;
        // Shared exit for all eight lookups: a break skips the return, and id keeps the value of
        // the lookup that failed.
        missingId: {
            id = R.id.aboveStringPickerHorizontalDivider;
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
            // The generic lookup is cast to MaterialButton at this assignment. A view with this id
            // that is some other type throws ClassCastException here instead of reaching the null
            // check.
            MaterialButton btnNumberPickerCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnNumberPickerCancel == null) {
                break missingId;
            }

            id = R.id.btnNumberPickerSet;
            MaterialButton btnNumberPickerSet = ViewBindings.findChildViewById(rootView, id);
            if (btnNumberPickerSet == null) {
                break missingId;
            }

            id = R.id.checkBoxContainer;
            LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxContainer == null) {
                break missingId;
            }

            id = R.id.numberPickerButtonsVerticalDivider;
            View numberPickerButtonsVerticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerButtonsVerticalDivider == null) {
                break missingId;
            }

            id = R.id.tvFilterDialogClearAll;
            TextView tvFilterDialogClearAll = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterDialogClearAll == null) {
                break missingId;
            }

            id = R.id.tvFilterDialogTitle;
            TextView tvFilterDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterDialogTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order
            // above. Swapping two same-typed arguments, such as the two TextViews, would still
            // compile but bind the wrong views.
            return new DialogOverviewGalleryFilterBinding((ConstraintLayout) rootView,
                    aboveStringPickerHorizontalDivider, belowStringPickerHorizontalDivider, btnNumberPickerCancel,
                    btnNumberPickerSet, checkBoxContainer, numberPickerButtonsVerticalDivider,
                    tvFilterDialogClearAll, tvFilterDialogTitle);
        }
        // Reached only through a break, with id set to the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
