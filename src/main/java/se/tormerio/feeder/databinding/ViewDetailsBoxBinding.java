/*
 * Binds the feeder status text views and the middle view of the view_details_box layout. inflate
 * requires a parent, inflates the layout directly into it and binds the parent. The returned
 * binding's root is therefore the caller's container rather than a new view. bind walks nine IDs
 * in a fixed order and builds the binding only when each is found; the first absent one ends the
 * walk.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.tormerio.feeder.R;

public final class ViewDetailsBoxBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView alarms;

  @NonNull
  public final TextView batteryStatus;

  @NonNull
  public final TextView buffSensorStatus;

  @NonNull
  public final TextView feederBrand;

  @NonNull
  public final TextView feederName;

  @NonNull
  public final TextView foodSensorStatus;

  @NonNull
  public final TextView lampBrightness;

  /**
   * middle is the one non-text field here and accepts any View subclass.
   */
  @NonNull
  public final View middle;

  @NonNull
  public final TextView state;

  private ViewDetailsBoxBinding(@NonNull View rootView, @NonNull TextView alarms,
      @NonNull TextView batteryStatus, @NonNull TextView buffSensorStatus,
      @NonNull TextView feederBrand, @NonNull TextView feederName,
      @NonNull TextView foodSensorStatus, @NonNull TextView lampBrightness, @NonNull View middle,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.alarms = alarms;
    this.batteryStatus = batteryStatus;
    this.buffSensorStatus = buffSensorStatus;
    this.feederBrand = feederBrand;
    this.feederName = feederName;
    this.foodSensorStatus = foodSensorStatus;
    this.lampBrightness = lampBrightness;
    this.middle = middle;
    this.state = state;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The inflated views are attached to parent. The returned view is not kept, since bind looks
    // the children up under parent.
    inflater.inflate(R.layout.view_details_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailsBoxBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Worked case: alarms and battery_status are present but buff_sensor_status is absent. The
      // block exits with id = R.id.buff_sensor_status, and the remaining six lookups never run.
      id = R.id.alarms;
      TextView alarms = ViewBindings.findChildViewById(rootView, id);
      if (alarms == null) {
        break missingId;
      }

      id = R.id.battery_status;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.buff_sensor_status;
      TextView buffSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (buffSensorStatus == null) {
        break missingId;
      }

      id = R.id.feeder_brand;
      TextView feederBrand = ViewBindings.findChildViewById(rootView, id);
      if (feederBrand == null) {
        break missingId;
      }

      id = R.id.feeder_name;
      TextView feederName = ViewBindings.findChildViewById(rootView, id);
      if (feederName == null) {
        break missingId;
      }

      id = R.id.food_sensor_status;
      TextView foodSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (foodSensorStatus == null) {
        break missingId;
      }

      id = R.id.lamp_brightness;
      TextView lampBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lampBrightness == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView is stored as the View passed in,
      // with no cast.
      return new ViewDetailsBoxBinding(rootView, alarms, batteryStatus, buffSensorStatus,
          feederBrand, feederName, foodSensorStatus, lampBrightness, middle, state);
    }
    // The block's only other exit is a break, so id here is the ID of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
