/*
 * Edits one schedule event in a form whose layout depends on the schedule type and event type,
 * then hands the result back over the event bus. newInstance stores only the layout id, and
 * onCreateView inflates it. The event arrives later through a CurrentEventEvent, which fills the
 * picked time, offset and duration and sets the duration range. The time, offset and duration
 * pickers each feed their result into the matching set method, either directly or through bus
 * events. The picked values stay apart from the event until save copies them in and posts
 * SaveEventEvent; delete posts the event without them.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentEventEvent;
import se.tormerio.feeder.events.DeleteEventEvent;
import se.tormerio.feeder.events.PickedDurationEvent;
import se.tormerio.feeder.events.SaveEventEvent;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.view.EventView;
import se.tormerio.feeder.utils.BundleUtils;
import se.tormerio.feeder.utils.Utils;

/**
 * Receives the time chosen in the TimePickerDialog opened by pickTime, because this fragment is
 * passed to it as the listener.
 */
public class EventFragment extends BaseFragment implements TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "EventFragment";

    /**
     * Argument key for the layout resource id chosen by getLayout.
     */
    private static final String ARG_LAYOUT = TAG + ".ARG_LAYOUT";

    @BindView(R.id.time)
    EditText timeView;
    @BindView(R.id.offset)
    EditText offsetView;
    @BindView(R.id.duration_h_m_s)
    TextView durationHoursMinutesSecondsView;
    @BindView(R.id.duration_seekbar)
    SeekBar durationSecondsSeekBar;
    @BindView(R.id.duration_s)
    TextView durationSecondsView;
    /**
     * Event last delivered by currentEvent; save and delete act on it, while the picked fields
     * below hold edits until save writes them back.
     */
    private Event event;
    private boolean isAstroEvent;
    private Date pickedDate;
    private Event.OffsetType pickedOffsetType;
    private Long pickedOffset;
    private Long pickedDuration;
    /**
     * Duration default and bounds in seconds, set per event type in currentEvent before
     * setupDuration reads them.
     */
    private int defDuration;
    private int minDuration;
    private int maxDuration;
    /**
     * Releases the view bindings made in onCreateView; after unbind the view fields are null,
     * which is why every set method checks them.
     */
    private Unbinder unbinder;

    /**
     * Maps seek bar progress to seconds by adding minDuration, because the bar starts at 0; for
     * feeding, progress 0 gives 3 s and progress 27 gives 30 s.
     */
    private long calcDuration(int progress) {
        return progress + minDuration;
    }

    /**
     * Inverse of calcDuration: a 10 s feeding duration with minDuration 3 gives progress 7.
     */
    private int calcProgress(Long duration) {
        return (int) (duration - minDuration);
    }

    /**
     * Picks one of four layouts from the schedule type and event type; any other combination,
     * including a null type, ends in UnsupportedOperationException.
     */
    private static int getLayout(Event event) {
        Event.EventType eventType = event.getEventType();
        Event.ScheduleType scheduleType = event.getScheduleType();

        if (scheduleType == Event.ScheduleType.FIXED) {
            if (eventType == Event.EventType.FEEDING) {
                return R.layout.fragment_fixed_event_feeding;
            } else if (eventType == Event.EventType.LAMP) {
                return R.layout.fragment_fixed_event_lamp;
            }
        } else if (scheduleType == Event.ScheduleType.OFFSET) {
            if (eventType == Event.EventType.FEEDING) {
                return R.layout.fragment_offset_event_feeding;
            } else if (eventType == Event.EventType.LAMP) {
                return R.layout.fragment_offset_event_lamp;
            }
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Only the layout id goes into the arguments and the model itself is not kept, so the event
     * has to reach the fragment afterwards as a CurrentEventEvent.
     */
    public static EventFragment newInstance(final Event model) {
        final EventFragment eventFragment = new EventFragment();

        final Bundle args = BundleUtils.createBundle(ARG_LAYOUT, getLayout(model));

        eventFragment.setArguments(args);

        return eventFragment;
    }

    /**
     * A null date clears the field; otherwise the text shows only the time of day in the locale's
     * short format.
     */
    private void setDate(Date date) {
        pickedDate = date;

        if (timeView != null) {
            timeView.setText(date == null ? null : DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
        }
    }

    /**
     * A null duration falls back to defDuration, so pickedDuration is never null after this runs;
     * each duration label is refreshed only if the layout has it.
     */
    private void setDuration(Long duration) {
        pickedDuration = duration == null ? (long) defDuration : duration;

        if (durationHoursMinutesSecondsView != null) {
            durationHoursMinutesSecondsView.setText(Utils.hourMinuteSecondString(getActivity(), pickedDuration));
        }

        if (durationSecondsView != null) {
            durationSecondsView.setText(pickedDuration + " " + getString(R.string.seconds_short));
        }
    }

    /**
     * Unlike duration, a null offset or offset type is stored as it is and later written back by
     * save.
     */
    private void setOffset(Long offset, Event.OffsetType offsetType) {
        pickedOffset = offset;
        pickedOffsetType = offsetType;

        if (offsetView != null) {
            offsetView.setText(EventView.offsetString(getActivity(), offset, offsetType));
            offsetView.setCompoundDrawablesWithIntrinsicBounds(EventView.getOffsetTypeIcon(offsetType), 0, 0, 0);
        }
    }

    /**
     * The seek bar spans minDuration to maxDuration, so those bounds must be set before this runs.
     * Setting the progress may fire onProgressChanged, and the closing setDuration call then
     * reapplies the event's own duration or the default.
     */
    private void setupDuration() {
        if (durationSecondsSeekBar != null) {
            durationSecondsSeekBar.setMax(maxDuration - minDuration);
            durationSecondsSeekBar.setProgress(calcProgress(event.getDuration() == null ? (long) defDuration : event.getDuration()));

            durationSecondsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs for user drags and for programmatic setProgress calls alike, since
                    // fromUser is ignored.
                    setDuration(calcDuration(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        setDuration(event.getDuration());
    }

    /**
     * A null event is logged and ignored, which leaves earlier state intact. Offset and date are
     * shown first, then the type-specific bounds are set, and only then does setupDuration run,
     * since it depends on them; an unknown event type throws before the seek bar is touched.
     */
    @Subscribe
    public void currentEvent(CurrentEventEvent e) {
        final Event currentEvent = e.getCurrentEvent();

        if (currentEvent == null) {
            Log.w(TAG, "Current event is null.");
            return;
        }

        event = currentEvent;

        setOffset(event.getOffset(), event.getOffsetType());
        setDate(event.getDate());

        switch (event.getEventType()) {
            case FEEDING:
                minDuration = 3;
                maxDuration = 30;
                defDuration = 3;
                break;
            case LAMP:
                minDuration = 1;
                maxDuration = 3;
                // Lamp default is 15 minutes, that is 900 seconds.
                defDuration = 15 * 60;
                break;
            default:
                throw new IllegalArgumentException("Unknown EventType");

        }

        setupDuration();
    }

    @OnClick(R.id.delete_button)
    public void delete() {
        // Posts the event as last delivered, without any unsaved picked values.
        getBus().post(new DeleteEventEvent(event));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the arguments written by newInstance, so the fragment has to be
        // created through it.
        View view = inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe
    public void onDurationPicked(PickedDurationEvent e) {
        final Long duration;
        // A duration below minDuration is raised to it and a snackbar names the minimum; for
        // feeding, a picked 1 s becomes 3 s.
        if (minDuration > e.getDuration()) {
            duration = new Long(minDuration);
            Utils.snackbar(getActivity(), getString(R.string.min_duration_is) + " " + minDuration + " " + getString(R.string.seconds_short));
        } else {
            duration = new Long(e.getDuration());
        }
        setDuration(duration);
    }

    @Subscribe
    public void onOffsetSet(OffsetPickerDialog.PickedOffsetEvent e) {
        // The offset from the dialog is widened to long before it is stored.
        setOffset((long) e.getOffset(), e.getType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        final FragmentActivity activity = getActivity();

        // Only a ScheduleActivity host is told to show a close action; other hosts are left alone.
        if (activity instanceof ScheduleActivity) {
            ((ScheduleActivity) activity).setNavigateActionClose(true);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Builds today's date with the picked hour and minute and zero seconds and milliseconds,
        // so only the time of day carries meaning; 07:30 gives today at 07:30:00.000.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        setDate(c.getTime());
    }

    @Optional
    @OnClick(R.id.duration_h_m_s)
    public void pickDuration() {
        // Splits the picked duration in seconds into hours, minutes and seconds. For
        // example, 5415 gives 1, 30, 15.
        LampDurationPickerDialog.newInstance((int) ((pickedDuration / 3600)), (int) (((pickedDuration % 3600) / 60)), (int) ((pickedDuration % 60)), maxDuration)
                .show(getFragmentManager(), "lamp_duration");
    }

    @Optional
    @OnClick({R.id.offset, R.id.offset_icon})
    public void pickOffset() {
        // With nothing picked yet, the dialog opens at offset 0 with the sunrise type.
        long offset = pickedOffset == null ? 0 : pickedOffset;
        Event.OffsetType type = pickedOffsetType == null ? Event.OffsetType.SUNRISE : pickedOffsetType;

        OffsetPickerDialog.newInstance(offset, type).show(getFragmentManager(), "offset");
    }

    @Optional
    @OnClick({R.id.time, R.id.time_icon})
    public void pickTime() {
        // Opens at the previously picked time, or at the current time if none is set, and follows
        // the device's 12 or 24 hour setting.
        Calendar now = Calendar.getInstance();

        if (pickedDate != null) {
            now.setTime(pickedDate);
        }

        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);

        TimePickerDialog tpd = new TimePickerDialog(getActivity(), this, hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
        tpd.show();
    }

    /**
     * Writes every picked value into the event, null time or offset included, and then posts it
     * for saving; the event must have arrived through currentEvent first.
     */
    public void save() {
        event.setDate(pickedDate);
        event.setOffset(pickedOffset);
        event.setOffsetType(pickedOffsetType);
        event.setDuration(pickedDuration);

        getBus().post(new SaveEventEvent(event));
    }
}
