/*
 * Attaches the eight TextViews of a BoxDetailsView, found by id, to its fields, and clears them in
 * unbind. The one-argument constructor uses the view as both target and source, which fits a view
 * that inflates its layout into itself. Each lookup is required, so a missing or mistyped view
 * fails when binding.
 */
package se.tormerio.feeder.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class BoxDetailsView_ViewBinding implements Unbinder {
  private BoxDetailsView target;

  public BoxDetailsView_ViewBinding(BoxDetailsView target) {
    this(target, target);
  }

  /**
   * Source may be any view whose hierarchy contains these ids.
   */
  public BoxDetailsView_ViewBinding(BoxDetailsView target, View source) {
    this.target = target;

    target.feederBrandView = Utils.findRequiredViewAsType(source, R.id.feeder_brand, "field 'feederBrandView'", TextView.class);
    target.feederNameView = Utils.findRequiredViewAsType(source, R.id.feeder_name, "field 'feederNameView'", TextView.class);
    target.batteryStatusView = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatusView'", TextView.class);
    target.buffSensorStatusView = Utils.findRequiredViewAsType(source, R.id.buff_sensor_status, "field 'buffSensorStatusView'", TextView.class);
    target.foodSensorStatusView = Utils.findRequiredViewAsType(source, R.id.food_sensor_status, "field 'foodSensorStatusView'", TextView.class);
    target.lampBrightnessView = Utils.findRequiredViewAsType(source, R.id.lamp_brightness, "field 'lampBrightnessView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", TextView.class);
    target.alarmsView = Utils.findRequiredViewAsType(source, R.id.alarms, "field 'alarmsView'", TextView.class);
  }

  @Override
  public void unbind() {
    BoxDetailsView target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feederBrandView = null;
    target.feederNameView = null;
    target.batteryStatusView = null;
    target.buffSensorStatusView = null;
    target.foodSensorStatusView = null;
    target.lampBrightnessView = null;
    target.stateView = null;
    target.alarmsView = null;
  }
}
