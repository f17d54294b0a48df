/*
 * Wires the four picker views of OffsetPickerDialog from an inflated layout into the dialog's
 * fields, and clears them again. The constructor looks up each view by id and type and fails if
 * one is missing. unbind nulls the fields and can succeed only once per binding.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class OffsetPickerDialog_ViewBinding implements Unbinder {
  private OffsetPickerDialog target;

  public OffsetPickerDialog_ViewBinding(OffsetPickerDialog target, View source) {
    this.target = target;

    target.offsetSignPicker = Utils.findRequiredViewAsType(source, R.id.offset_sign, "field 'offsetSignPicker'", NumberPicker.class);
    target.offsetHoursPicker = Utils.findRequiredViewAsType(source, R.id.offset_h, "field 'offsetHoursPicker'", NumberPicker.class);
    target.offsetMinutesPicker = Utils.findRequiredViewAsType(source, R.id.offset_min, "field 'offsetMinutesPicker'", NumberPicker.class);
    target.offsetTypeGroup = Utils.findRequiredViewAsType(source, R.id.offset_type_group, "field 'offsetTypeGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    OffsetPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.offsetSignPicker = null;
    target.offsetHoursPicker = null;
    target.offsetMinutesPicker = null;
    target.offsetTypeGroup = null;
  }
}
