/*
 * Gives typed access to the views of the offset dialog layout, whose root is a RelativeLayout. The
 * layout contains the offsetSign, offsetH and offsetMin NumberPickers, unit TextViews for hours
 * and minutes, a RadioGroup, and sunrise and sunset RadioButtons. Instances come only from bind,
 * reached directly with an existing root or through either inflate method. bind resolves the eight
 * child views in a fixed order and throws at the first one it cannot find, so a returned binding
 * always holds all of them.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class DialogOffsetBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NumberPicker offsetH;

    @NonNull
    public final TextView offsetHUnit;

    @NonNull
    public final NumberPicker offsetMin;

    @NonNull
    public final TextView offsetMinUnit;

    @NonNull
    public final NumberPicker offsetSign;

    @NonNull
    public final RadioGroup offsetTypeGroup;

    @NonNull
    public final RadioButton sunrise;

    @NonNull
    public final RadioButton sunset;

    /**
     * Private, so the only caller is bind, and it calls this only after each of the eight views
     * has passed its null check.
     */
    private DialogOffsetBinding(@NonNull final RelativeLayout rootView,
                                @NonNull final NumberPicker offsetH,
                                @NonNull final TextView offsetHUnit,
                                @NonNull final NumberPicker offsetMin,
                                @NonNull final TextView offsetMinUnit,
                                @NonNull final NumberPicker offsetSign,
                                @NonNull final RadioGroup offsetTypeGroup,
                                @NonNull final RadioButton sunrise,
                                @NonNull final RadioButton sunset) {
        this.rootView = rootView;
        this.offsetH = offsetH;
        this.offsetHUnit = offsetHUnit;
        this.offsetMin = offsetMin;
        this.offsetMinUnit = offsetMinUnit;
        this.offsetSign = offsetSign;
        this.offsetTypeGroup = offsetTypeGroup;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOffsetBinding inflate(@NonNull final LayoutInflater inflater) {
        // Single-argument form: no parent is given and nothing is attached, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOffsetBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root itself. When
        // attachToParent is true, the root is added to parent afterwards, giving the same tree as
        // attaching during inflation.
        View root = inflater.inflate(R.layout.dialog_offset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOffsetBinding bind(@NonNull final View rootView) {
        int id;
        // Each miss jumps past the return with id still holding the id just looked up. For
        // example, if offset_sign is absent, id is R.id.offset_sign when control reaches the
        // exception, even though the four earlier views were found.
        missingId: {
            id = R.id.offset_h;
            NumberPicker offsetH = ViewBindings.findChildViewById(rootView, id);
            if (offsetH == null) {
                break missingId;
            }

            id = R.id.offset_h_unit;
            TextView offsetHUnit = ViewBindings.findChildViewById(rootView, id);
            if (offsetHUnit == null) {
                break missingId;
            }

            id = R.id.offset_min;
            NumberPicker offsetMin = ViewBindings.findChildViewById(rootView, id);
            if (offsetMin == null) {
                break missingId;
            }

            id = R.id.offset_min_unit;
            TextView offsetMinUnit = ViewBindings.findChildViewById(rootView, id);
            if (offsetMinUnit == null) {
                break missingId;
            }

            id = R.id.offset_sign;
            NumberPicker offsetSign = ViewBindings.findChildViewById(rootView, id);
            if (offsetSign == null) {
                break missingId;
            }

            id = R.id.offset_type_group;
            RadioGroup offsetTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (offsetTypeGroup == null) {
                break missingId;
            }

            id = R.id.sunrise;
            RadioButton sunrise = ViewBindings.findChildViewById(rootView, id);
            if (sunrise == null) {
                break missingId;
            }

            id = R.id.sunset;
            RadioButton sunset = ViewBindings.findChildViewById(rootView, id);
            if (sunset == null) {
                break missingId;
            }

            return new DialogOffsetBinding((RelativeLayout) rootView, offsetH, offsetHUnit, offsetMin,
                    offsetMinUnit, offsetSign, offsetTypeGroup, sunrise, sunset);
        }
        // Resolves the id to its resource name for the message; the NullPointerException signals a
        // layout that lacks a view this binding requires.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
