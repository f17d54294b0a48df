/*
 * Fills the three NumberPicker fields of LampDurationPickerDialog by id and clears them on unbind.
 * All three are required, so a layout missing one fails during binding instead of leaving a null
 * picker for setupPickers.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class LampDurationPickerDialog_ViewBinding implements Unbinder {
  private LampDurationPickerDialog target;

  @UiThread
  public LampDurationPickerDialog_ViewBinding(LampDurationPickerDialog target, View source) {
    this.target = target;

    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hourPicker'", NumberPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutePicker'", NumberPicker.class);
    target.secondPicker = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'secondPicker'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LampDurationPickerDialog target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourPicker = null;
    target.minutePicker = null;
    target.secondPicker = null;
  }
}
