/*
 * Shows a dialog with hour, minute and second pickers that start at the values given to
 * newInstance. On OK it posts the total in seconds as a PickedDurationEvent; cancel posts nothing.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.PickedDurationEvent;
import se.tormerio.feeder.ui.base.BaseDialogFragment;

public class LampDurationPickerDialog extends BaseDialogFragment {
    private static final String ARG_INIT_HOURS = "ARG_INIT_HOURS";
    private static final String ARG_INIT_MINUTES = "ARG_INIT_MINUTES";
    private static final String ARG_INIT_SECONDS = "ARG_INIT_SECONDS";
    /**
     * Carries the upper bound that setupPickers reads as a number of hours.
     */
    private static final String ARG_MAX_HOURS = "ARG_MAX_SECONDS";

    @BindView(R.id.hours)
    NumberPicker hourPicker;
    @BindView(R.id.minutes)
    NumberPicker minutePicker;
    @BindView(R.id.seconds)
    NumberPicker secondPicker;

    /**
     * Adds the three pickers up in seconds; 1 h, 30 min and 15 s give 3600 + 1800 + 15 = 5415.
     */
    private int getDuration() {
        int hours = hourPicker.getValue();
        int minutes = minutePicker.getValue();
        int seconds = secondPicker.getValue();

        return hours * 3600 + minutes * 60 + seconds;
    }

    /**
     * Stores the arguments as given; onCreateDialog reads them back to set up the pickers.
     */
    public static LampDurationPickerDialog newInstance(int initHours, int initMinutes, int initSecons, int maxDuration) {
        final Bundle args = new Bundle();

        args.putInt(ARG_INIT_HOURS, initHours);
        args.putInt(ARG_INIT_MINUTES, initMinutes);
        args.putInt(ARG_INIT_SECONDS, initSecons);
        args.putInt(ARG_MAX_HOURS, maxDuration);

        final LampDurationPickerDialog fragment = new LampDurationPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPickers(final int initHours, final int initMinutes, final int initSeconds, int maxHours) {
        hourPicker.setMinValue(0);
        // The highest hour is one below maxHours: for 3, 10800 - 1 = 10799 seconds, which is 2
        // whole hours, so with minutes and seconds capped at 59 the total stays under 3 hours.
        hourPicker.setMaxValue((int)TimeUnit.SECONDS.toHours(TimeUnit.HOURS.toSeconds(maxHours) - 1));
        hourPicker.setValue(initHours);

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(initMinutes);

        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(initSeconds);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog hosts it; the pickers must be bound
        // before setupPickers uses them.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_lamp_offset_picker, null);

        ButterKnife.bind(this, view);

        setupPickers(getArguments().getInt(ARG_INIT_HOURS),
                getArguments().getInt(ARG_INIT_MINUTES),
                getArguments().getInt(ARG_INIT_SECONDS),
                getArguments().getInt(ARG_MAX_HOURS));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(view);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reads the pickers when OK is clicked, so the posted value is whatever they show
                // at that moment.
                getBus().post(new PickedDurationEvent(getDuration()));
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        return builder.create();
    }
}
