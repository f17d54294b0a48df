/*
 * Holds typed references to the views of the fragment_box_remotecontrol layout, so callers need no
 * findViewById calls of their own. Both inflate methods end in bind, and bind can also be given a
 * root that is already inflated. bind looks up sixteen child views by id in a fixed order, casts
 * the root to RelativeLayout and passes everything to the private constructor, so every public
 * field is non-null in any instance it returns. If an id is not found, no instance is made and a
 * NullPointerException names the first id that is missing.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentBoxRemotecontrolBinding {
  /**
   * Returned by both getRoot and getRootView; it is the object bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final SeekBar barRcLampbrightness;

  public final Button btnRcBluetooth;

  public final Button btnRcInternet;

  public final Button btnRcOff;

  public final Button btnRcRssiUpdate;

  public final Button btnRcSave;

  public final RelativeLayout rcContentGroup;

  public final RelativeLayout rcLampBrightnessGroup;

  public final ProgressBar rcLoader;

  public final Switch switchRcLamp;

  public final Switch switchRcMotor;

  public final TextView tvRcLampbrightnessValue;

  public final TextView tvRcRssi;

  public final TextView tvRcStatus;

  public final TextView tvRcTimeLeft;

  public final TextView tvRemotecontrolHeading;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private FragmentBoxRemotecontrolBinding(RelativeLayout rootView, SeekBar barRcLampbrightness,
      Button btnRcBluetooth, Button btnRcInternet, Button btnRcOff, Button btnRcRssiUpdate,
      Button btnRcSave, RelativeLayout rcContentGroup, RelativeLayout rcLampBrightnessGroup,
      ProgressBar rcLoader, Switch switchRcLamp, Switch switchRcMotor,
      TextView tvRcLampbrightnessValue, TextView tvRcRssi, TextView tvRcStatus,
      TextView tvRcTimeLeft, TextView tvRemotecontrolHeading) {
    this.rootView = rootView;
    this.barRcLampbrightness = barRcLampbrightness;
    this.btnRcBluetooth = btnRcBluetooth;
    this.btnRcInternet = btnRcInternet;
    this.btnRcOff = btnRcOff;
    this.btnRcRssiUpdate = btnRcRssiUpdate;
    this.btnRcSave = btnRcSave;
    this.rcContentGroup = rcContentGroup;
    this.rcLampBrightnessGroup = rcLampBrightnessGroup;
    this.rcLoader = rcLoader;
    this.switchRcLamp = switchRcLamp;
    this.switchRcMotor = switchRcMotor;
    this.tvRcLampbrightnessValue = tvRcLampbrightnessValue;
    this.tvRcRssi = tvRcRssi;
    this.tvRcStatus = tvRcStatus;
    this.tvRcTimeLeft = tvRcTimeLeft;
    this.tvRemotecontrolHeading = tvRemotecontrolHeading;
  }

  /**
   * Same object as getRootView, typed as plain View for callers that need nothing layout-specific.
   */
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes, because there is no
   * parent to build layout params from.
   */
  public static FragmentBoxRemotecontrolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBoxRemotecontrolBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: a non-null parent only supplies layout params, and
    // attaching happens by hand below. That way bind always gets the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_box_remotecontrol, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBoxRemotecontrolBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      // Lookups run in this order, so only the first gap is reported: if btn_rc_internet and
      // btn_rc_save were both absent, the message names btn_rc_internet alone.
      id = R.id.bar_rc_lampbrightness;
      // findChildViewById searches below rootView. Its result is cast to SeekBar on assignment, so
      // a view of another type under this id throws ClassCastException instead of the missing-view
      // error.
      SeekBar barRcLampbrightness = ViewBindings.findChildViewById(rootView, id);
      if (barRcLampbrightness == null) {
        break missingId;
      }

      id = R.id.btn_rc_bluetooth;
      Button btnRcBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnRcBluetooth == null) {
        break missingId;
      }

      id = R.id.btn_rc_internet;
      Button btnRcInternet = ViewBindings.findChildViewById(rootView, id);
      if (btnRcInternet == null) {
        break missingId;
      }

      id = R.id.btn_rc_off;
      Button btnRcOff = ViewBindings.findChildViewById(rootView, id);
      if (btnRcOff == null) {
        break missingId;
      }

      id = R.id.btn_rc_rssi_update;
      Button btnRcRssiUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnRcRssiUpdate == null) {
        break missingId;
      }

      id = R.id.btn_rc_save;
      Button btnRcSave = ViewBindings.findChildViewById(rootView, id);
      if (btnRcSave == null) {
        break missingId;
      }

      id = R.id.rc_content_group;
      RelativeLayout rcContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcContentGroup == null) {
        break missingId;
      }

      id = R.id.rc_lamp_brightness_group;
      RelativeLayout rcLampBrightnessGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcLampBrightnessGroup == null) {
        break missingId;
      }

      id = R.id.rc_loader;
      ProgressBar rcLoader = ViewBindings.findChildViewById(rootView, id);
      if (rcLoader == null) {
        break missingId;
      }

      id = R.id.switch_rc_lamp;
      Switch switchRcLamp = ViewBindings.findChildViewById(rootView, id);
      if (switchRcLamp == null) {
        break missingId;
      }

      id = R.id.switch_rc_motor;
      Switch switchRcMotor = ViewBindings.findChildViewById(rootView, id);
      if (switchRcMotor == null) {
        break missingId;
      }

      id = R.id.tv_rc_lampbrightness_value;
      TextView tvRcLampbrightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRcLampbrightnessValue == null) {
        break missingId;
      }

      id = R.id.tv_rc_rssi;
      TextView tvRcRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRcRssi == null) {
        break missingId;
      }

      id = R.id.tv_rc_status;
      TextView tvRcStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRcStatus == null) {
        break missingId;
      }

      id = R.id.tv_rc_time_left;
      TextView tvRcTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRcTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_remotecontrol_heading;
      TextView tvRemotecontrolHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotecontrolHeading == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a root that is not a RelativeLayout still
      // fails here with ClassCastException.
      return new FragmentBoxRemotecontrolBinding((RelativeLayout) rootView, barRcLampbrightness,
          btnRcBluetooth, btnRcInternet, btnRcOff, btnRcRssiUpdate, btnRcSave, rcContentGroup,
          rcLampBrightnessGroup, rcLoader, switchRcLamp, switchRcMotor, tvRcLampbrightnessValue,
          tvRcRssi, tvRcStatus, tvRcTimeLeft, tvRemotecontrolHeading);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // gives a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
