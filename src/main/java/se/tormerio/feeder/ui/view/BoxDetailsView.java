/*
 * Compound view that inflates a details layout into itself and fills it from a DBox. setBox writes
 * brand and name, a status line with a colored status icon, battery and lamp rows that are hidden
 * when the box lacks those values, on/off texts for two sensors, and the alarm row. The status
 * icon and the alarm row come from BoxView's static helpers. The view must be constructed, and so
 * bound, before setBox is called.
 */
package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.CameraDetailsExtKt;
import se.tormerio.feeder.model.DBox;

public class BoxDetailsView extends RelativeLayout {

  @BindView(R.id.feeder_brand) TextView feederBrandView;
  @BindView(R.id.feeder_name) TextView feederNameView;
  @BindView(R.id.battery_status) TextView batteryStatusView;
  @BindView(R.id.buff_sensor_status) TextView buffSensorStatusView;
  @BindView(R.id.food_sensor_status) TextView foodSensorStatusView;
  @BindView(R.id.lamp_brightness) TextView lampBrightnessView;
  @BindView(R.id.state) TextView stateView;
  @BindView(R.id.alarms) TextView alarmsView;

  private LayoutInflater inflater;

  public BoxDetailsView(Context context) {
    this(context, null);
  }

  public BoxDetailsView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflating with attachToRoot true makes this view the parent, so ButterKnife can bind against
    // this itself.
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_details_box, this, true);
    ButterKnife.bind(this, this);
  }

  /**
   * 0 means no icon for setCompoundDrawablesWithIntrinsicBounds; null or an unlisted level gives
   * 0.
   */
  private static int batteryIcon(DBox.BatteryLevel batteryLevel) {
    if (batteryLevel == null) {
      return 0;
    }
    switch (batteryLevel) {
      case OK:
        return R.drawable.battery_full_18dp;
      case WARNING:
        return R.drawable.battery_low_18dp;
      case CRITICAL:
        return R.drawable.battery_critical_18dp;
      default:
        return 0;
    }
  }

  /**
   * The first alarm's name takes priority over the device status; with two alarms only the first
   * is named.
   */
  private String getStatusViewText(DBox box) {
    if (box.getAlarms().size() > 0) {
        return box.getAlarms().get(0).getName();
    }

    return CameraDetailsExtKt.getDeviceStatus(box.status);
  }

  /**
   * Null gives an empty suffix, so the sensor row shows just its label and a trailing space.
   */
  private String onOffStatus(Boolean status) {
    if (status == null) return "";
    return getContext().getString(status ? R.string.on_upper : R.string.off_upper);
  }

  private void setBatteryLevel(DBox box) {
    if (box == null || box.getBatteryLevel() == null) {
      batteryStatusView.setVisibility(GONE);
      return;
    }
    final DBox.BatteryLevel batteryLevel = box.getBatteryLevel();
    batteryStatusView.setText(getContext().getString(batteryLevel.stringResource()));
    batteryStatusView.setCompoundDrawablesWithIntrinsicBounds(batteryIcon(batteryLevel), 0, 0, 0);
    batteryStatusView.setVisibility(VISIBLE);
  }

  private void setLampBrightnessStatus(DBox box) {
    if (box == null || box.getLampDutyCycle() == null) {
      lampBrightnessView.setVisibility(GONE);
      return;
    }
    // Duty cycle shown as a percentage, e.g. 40 becomes "40%".
    lampBrightnessView.setText(box.getLampDutyCycle() + "%");
    lampBrightnessView.setVisibility(VISIBLE);
  }


  public void setBox(final DBox box) {

    feederBrandView.setText(box.getFeederModelBrand());
    feederNameView.setText(box.getFeederModelDisplayName());
    stateView.setText(getStatusViewText(box));
    // The relative variant places the icon at the start side, which flips in right-to-left
    // layouts.
    stateView.setCompoundDrawablesRelativeWithIntrinsicBounds(BoxView.getStatusIcon(box), null, null, null);

    setBatteryLevel(box);
    setLampBrightnessStatus(box);

    buffSensorStatusView.setText(getContext().getString(R.string.buff_sensor) + " " + onOffStatus(box.getHasBuffSensor()));
    foodSensorStatusView.setText(getContext().getString(R.string.food_sensor) + " " + onOffStatus(box.getHasLevelMeter()));

    BoxView.formatAlarmView(alarmsView, box);
  }
}
