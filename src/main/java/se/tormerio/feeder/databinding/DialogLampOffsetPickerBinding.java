/*
 * Holds direct references to the views of the lamp offset picker layout. The layout has a
 * RelativeLayout root with three NumberPickers for hours, minutes and seconds, and a unit TextView
 * for each. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root to bind. bind looks up all six child views and
 * builds the binding only if each one is present. Otherwise it throws, naming the first id it
 * failed to find.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class DialogLampOffsetPickerBinding {
    /**
     * The root is kept private and exposed only through getRoot. The child views are public final
     * fields, set once in the constructor and never reassigned.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView hourUnit;

    @NonNull
    public final NumberPicker hours;

    @NonNull
    public final NumberPicker minutes;

    @NonNull
    public final TextView minutesUnit;

    @NonNull
    public final NumberPicker seconds;

    @NonNull
    public final TextView secondsUnit;

    private DialogLampOffsetPickerBinding(@NonNull final RelativeLayout rootView,
                                          @NonNull final TextView hourUnit,
                                          @NonNull final NumberPicker hours,
                                          @NonNull final NumberPicker minutes,
                                          @NonNull final TextView minutesUnit,
                                          @NonNull final NumberPicker seconds,
                                          @NonNull final TextView secondsUnit) {
        this.rootView = rootView;
        this.hourUnit = hourUnit;
        this.hours = hours;
        this.minutes = minutes;
        this.minutesUnit = minutesUnit;
        this.seconds = seconds;
        this.secondsUnit = secondsUnit;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLampOffsetPickerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLampOffsetPickerBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is passed as false even when the caller wants attaching. The inflater then
        // returns the layout's own root rather than parent, which bind needs for its cast, while
        // parent still supplies the root's layout params. When attachToParent is true, parent must
        // be non-null or addView fails.
        View root = inflater.inflate(R.layout.dialog_lamp_offset_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLampOffsetPickerBinding bind(@NonNull final View rootView) {
        int id;
        // Each lookup stores its id in id before searching, and a miss breaks out of this labeled
        // block with that id still set. So the error below names the first missing view in this
        // fixed order.
        missingId: {
            id = R.id.hour_unit;
            TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
            if (hourUnit == null) {
                break missingId;
            }

            id = R.id.hours;
            NumberPicker hours = ViewBindings.findChildViewById(rootView, id);
            if (hours == null) {
                break missingId;
            }

            id = R.id.minutes;
            NumberPicker minutes = ViewBindings.findChildViewById(rootView, id);
            if (minutes == null) {
                break missingId;
            }

            id = R.id.minutes_unit;
            TextView minutesUnit = ViewBindings.findChildViewById(rootView, id);
            if (minutesUnit == null) {
                break missingId;
            }

            id = R.id.seconds;
            NumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
            if (seconds == null) {
                break missingId;
            }

            id = R.id.seconds_unit;
            TextView secondsUnit = ViewBindings.findChildViewById(rootView, id);
            if (secondsUnit == null) {
                break missingId;
            }

            return new DialogLampOffsetPickerBinding((RelativeLayout) rootView, hourUnit, hours, minutes,
                    minutesUnit, seconds, secondsUnit);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, for example one ending in id/minutes when the minutes picker is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
