/*
 * Lets the user choose a signed hour-and-minute offset relative to sunrise or sunset and reports
 * it on the event bus. newInstance stores the initial offset and type as fragment arguments.
 * onCreateDialog binds the views, then setupPickers splits the stored offset into a sign, an hour
 * count and a five-minute step index. When OK is pressed, getOffset and getOffsetType read the
 * pickers back and the result goes out as a PickedOffsetEvent; Cancel posts nothing.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.ui.base.BaseDialogFragment;
import se.tormerio.feeder.utils.Utils;

public class OffsetPickerDialog extends BaseDialogFragment {
    /**
     * Argument keys for the initial offset and type, written by newInstance and read back in
     * onCreateDialog.
     */
    private static final String ARG_INIT_OFFSET = "OffsetPickerDialog.offset";
    private static final String ARG_INIT_OFFSET_TYPE = "OffsetPickerDialog.offset_type";

    private static final int HOURS_FROM = 0;
    private static final int HOURS_TO = 11;
    private static final int MINUTES_FROM = 0;
    /**
     * The minute picker offers only multiples of MINUTES_STEP up to MINUTES_TO, which gives twelve
     * entries: 0, 5, ..., 55.
     */
    private static final int MINUTES_TO = 55;
    private static final int MINUTES_STEP = 5;

    @BindView(R.id.offset_h)
    NumberPicker offsetHoursPicker;
    @BindView(R.id.offset_min)
    NumberPicker offsetMinutesPicker;
    @BindView(R.id.offset_sign)
    NumberPicker offsetSignPicker;
    @BindView(R.id.offset_type_group)
    RadioGroup offsetTypeGroup;

    /**
     * Maps a minute count to the minute picker's index. It clamps the count to 0..55 and divides
     * by the step, rounding down, so 37 gives index 7 (shown as "35") and 70 is clamped to 55 and
     * gives index 11.
     */
    private static int minutesToIndex(int minutes) {
        if (minutes < MINUTES_FROM)
            minutes = MINUTES_FROM;
        if (minutes > MINUTES_TO)
            minutes = MINUTES_TO;

        return (minutes / MINUTES_STEP);
    }

    public static OffsetPickerDialog newInstance(long offset, Event.OffsetType offsetType) {
        Bundle args = new Bundle();
        args.putLong(ARG_INIT_OFFSET, offset);
        args.putSerializable(ARG_INIT_OFFSET_TYPE, offsetType);

        OffsetPickerDialog fragment = new OffsetPickerDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds picker labels from, from+step and so on, up to and including to, so range(0, 55, 5)
     * yields the twelve labels "0" to "55". The step must be positive for the loop to end, and a
     * to below from is refused.
     */
    private static String[] range(int from, int to, int step) {
        if (to < from)
            throw new IllegalArgumentException();

        List<String> range = new ArrayList<>();
        for (int i = from; i <= to; i += step)
            range.add(Integer.toString(i));

        return range.toArray(new String[0]);
    }

    private int getOffset() {
        // The minute picker's value is an index, so the label at that index is parsed to get the
        // real minutes; for example, index 6 yields 30.
        final int minutes = Integer.parseInt(offsetMinutesPicker.getDisplayedValues()[offsetMinutesPicker.getValue()]);
        // For example, 2 on the hour picker and minute index 6 give 2 * SECONDS_PER_HOUR + 30 *
        // SECONDS_PER_MINUTE.
        final int seconds = offsetHoursPicker.getValue() * Utils.SECONDS_PER_HOUR + minutes * Utils.SECONDS_PER_MINUTE;

        // Sign picker index 0 is "-", index 1 is "+"
        return seconds * (offsetSignPicker.getValue() == 0 ? -1 : 1);
    }


    /**
     * Returns null only if neither sunrise nor sunset is checked; setupPickers checks one when the
     * dialog is built.
     */
    private Event.OffsetType getOffsetType() {
        switch (offsetTypeGroup.getCheckedRadioButtonId()) {
            case R.id.sunrise:
                return Event.OffsetType.SUNRISE;
            case R.id.sunset:
                return Event.OffsetType.SUNSET;
            default:
                return null;
        }
    }

    private void setupPickers(long offset, Event.OffsetType offsetType) {
        // Any type other than SUNSET, including null, starts with sunrise checked.
        offsetTypeGroup.check(offsetType == Event.OffsetType.SUNSET ? R.id.sunset : R.id.sunrise);

        String[] signs = new String[]{"-", "+"};
        offsetSignPicker.setMinValue(0);
        offsetSignPicker.setMaxValue(signs.length - 1);
        offsetSignPicker.setDisplayedValues(signs);
        // An offset of zero counts as positive and shows "+".
        offsetSignPicker.setValue(offset >= 0 ? 1 : 0);

        // Hours and minutes come from the absolute value, because the sign has its own picker.
        // Seconds left over below a whole minute are dropped.
        int hours = (int) Math.abs(offset) / Utils.SECONDS_PER_HOUR;
        int minutes = (int) (Math.abs(offset) % Utils.SECONDS_PER_HOUR) / Utils.SECONDS_PER_MINUTE;
        offsetHoursPicker.setMinValue(HOURS_FROM);
        offsetHoursPicker.setMaxValue(HOURS_TO);
        offsetHoursPicker.setValue(hours);

        String[] minuteRange = OffsetPickerDialog.range(MINUTES_FROM, MINUTES_TO, MINUTES_STEP);
        offsetMinutesPicker.setMinValue(0);
        offsetMinutesPicker.setMaxValue(minuteRange.length - 1);
        // Displayed values are shown by index, so the max index is set to one less than the label
        // count.
        offsetMinutesPicker.setDisplayedValues(minuteRange);
        offsetMinutesPicker.setValue(minutesToIndex(minutes));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_offset, null);

        // Binding has to come before setupPickers, which uses the bound picker fields.
        ButterKnife.bind(this, content);

        Bundle args = getArguments();
        setupPickers(args.getLong(ARG_INIT_OFFSET), (Event.OffsetType) args.getSerializable(ARG_INIT_OFFSET_TYPE));

        builder.setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is posted before the dialog closes, with the offset in signed
                        // seconds.
                        getBus().post(new PickedOffsetEvent(getOffset(), getOffsetType()));
                        OffsetPickerDialog.this.getDialog().dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OffsetPickerDialog.this.getDialog().cancel();
                    }
                });

        return builder.create();
    }

    /**
     * Carries the picked offset and type to bus subscribers. Its constructor is private, so only
     * this dialog creates it.
     */
    public static class PickedOffsetEvent {
        private final Event.OffsetType type;
        private final int offset;

        private PickedOffsetEvent(int offset, Event.OffsetType type) {
            this.type = type;
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        public Event.OffsetType getType() {
            return type;
        }
    }
}
