/*
 * Binds the fragment's annotated fields to views in an inflated layout, wires three click
 * handlers, and undoes all of it in unbind. The constructor looks up each id in the given root,
 * fails if a view is missing or of the wrong type, and assigns it to the target's field. The
 * feeder view, help button and lamp duty cycle holder also get click listeners that call
 * selectFeeder, openFeederHelp and openSliderDialog. The three clickable views are kept in fields
 * so unbind can detach their listeners.
 */
package se.tormerio.feeder.ui.box;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.FeederView;

public class BoxConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private BoxConfigurationFragment target;

  /**
   * Holds the feeder view; this and the next two fields exist only so unbind can remove their
   * click listeners.
   */
  private View view2131296740;

  private View view2131296742;

  private View view2131296877;

  public BoxConfigurationFragment_ViewBinding(final BoxConfigurationFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error raised when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.feeder, "field 'feederView' and method 'selectFeeder'");
    target.feederView = Utils.castView(view, R.id.feeder, "field 'feederView'", FeederView.class);
    view2131296740 = view;
    // Debounced, so several rapid taps do not post several select requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFeeder();
      }
    });
    view = Utils.findRequiredView(source, R.id.feeder_help, "field 'feederHelpButton' and method 'openFeederHelp'");
    target.feederHelpButton = Utils.castView(view, R.id.feeder_help, "field 'feederHelpButton'", Button.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFeederHelp();
      }
    });
    target.buffSensorSwitch = Utils.findRequiredViewAsType(source, R.id.buff_sensor_switch, "field 'buffSensorSwitch'", SwitchCompat.class);
    target.buffSensorStatusView = Utils.findRequiredViewAsType(source, R.id.buff_sensor_status, "field 'buffSensorStatusView'", TextView.class);
    target.buffSensorTextView = Utils.findRequiredViewAsType(source, R.id.buff_sensor_title, "field 'buffSensorTextView'", TextView.class);
    target.foodSaveTitle = Utils.findRequiredViewAsType(source, R.id.food_save_title, "field 'foodSaveTitle'", TextView.class);
    target.foodSaveSwitch = Utils.findRequiredViewAsType(source, R.id.food_save_switch, "field 'foodSaveSwitch'", SwitchCompat.class);
    target.foodSaveStatusView = Utils.findRequiredViewAsType(source, R.id.food_save_status, "field 'foodSaveStatusView'", TextView.class);
    target.foodLevelSwitch = Utils.findRequiredViewAsType(source, R.id.food_level_sensor_switch, "field 'foodLevelSwitch'", SwitchCompat.class);
    target.foodLevelStatusView = Utils.findRequiredViewAsType(source, R.id.food_level_sensor_status, "field 'foodLevelStatusView'", TextView.class);
    target.foodLevelSensor = Utils.findRequiredViewAsType(source, R.id.food_level_sensor_title, "field 'foodLevelSensor'", TextView.class);
    target.imeiView = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imeiView'", TextView.class);
    target.privateModeSwitch = Utils.findRequiredViewAsType(source, R.id.swPrivateMode, "field 'privateModeSwitch'", SwitchCompat.class);
    // The holder has no field on the fragment: only its click handler is bound, and the view is
    // kept just for unbind.
    view = Utils.findRequiredView(source, R.id.lamp_duty_cycle_holder, "method 'openSliderDialog'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSliderDialog();
      }
    });
  }

  @Override
  public void unbind() {
    BoxConfigurationFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views. Any fragment code that touches them
    // after this gets null.
    target.feederView = null;
    target.feederHelpButton = null;
    target.buffSensorSwitch = null;
    target.buffSensorStatusView = null;
    target.buffSensorTextView = null;
    target.foodSaveTitle = null;
    target.foodSaveSwitch = null;
    target.foodSaveStatusView = null;
    target.foodLevelSwitch = null;
    target.foodLevelStatusView = null;
    target.foodLevelSensor = null;
    target.imeiView = null;
    target.privateModeSwitch = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the fragment.
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
