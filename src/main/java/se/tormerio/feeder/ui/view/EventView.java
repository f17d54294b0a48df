package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import se.tormerio.feeder.R;
import se.tormerio.feeder.databinding.ViewEventBinding;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.utils.Utils;

/**
 * One row of a schedule: the event's type, its time (or its offset from sunrise or sunset), its
 * duration and a switch that enables it.
 */
public class EventView extends FrameLayout {

  private final ViewEventBinding binding;

  public EventView(Context context) {
    this(context, null);
  }

  public EventView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = ViewEventBinding.inflate(LayoutInflater.from(context), this);
  }

  /**
   * Offset in seconds from the sun event, e.g. -5400 before sunrise gives "-1 h 30 min Sunrise".
   * Any type other than SUNSET, including null, counts as sunrise.
   */
  public static String offsetString(Context context, Long offset, Event.OffsetType offsetType) {
    long seconds = offset == null ? 0 : offset;
    return (seconds < 0 ? "-" : "+") + Utils.hourMinuteString(context, Math.abs(seconds)) + " "
            + context.getString(offsetType == Event.OffsetType.SUNSET ? R.string.sunset : R.string.sunrise);
  }

  public static int getOffsetTypeIcon(Event.OffsetType offsetType) {
    return offsetType == Event.OffsetType.SUNSET ? R.drawable.sunset_18dp : R.drawable.sunrise_18dp;
  }

  public CompoundButton getEnabledView() {
    return binding.enabled;
  }

  /**
   * An event that follows the sun is shown with its offset, and its switch is usable only while
   * the schedule's astro mode is on.
   */
  public void setEvent(Event event, Boolean isAstroEnabled) {
    boolean isOffset = event.getScheduleType() == Event.ScheduleType.OFFSET;
    boolean isLamp = event.getEventType() == Event.EventType.LAMP;

    binding.icon.setImageResource(isLamp ? R.drawable.lamp_broken_36dp : R.drawable.feeding_time_active_36dp);
    binding.title.setText(isOffset
            ? offsetString(getContext(), event.getOffset(), event.getOffsetType())
            : DateFormat.getTimeFormat(getContext()).format(event.getDate()));
    binding.duration.setText(isLamp
            ? (event.getDuration() == null ? "" : Utils.hourMinuteSecondString(getContext(), event.getDuration()))
            : event.getDuration() + " " + getContext().getString(R.string.seconds_short));

    binding.astroIcon.setVisibility(isOffset ? View.VISIBLE : View.GONE);
    if (isOffset) {
      binding.astroIcon.setImageResource(getOffsetTypeIcon(event.getOffsetType()));
    }

    binding.enabled.setChecked(event.isEnabled());
    binding.enabled.setEnabled(!isOffset || Boolean.TRUE.equals(isAstroEnabled));
  }
}
