/*
 * Connects RemoteControlFragment's widget fields to views found by id under a source view and
 * routes widget events to the fragment's methods, then undoes all of it in unbind. The constructor
 * looks up each view and stores it in the fragment. For the five buttons and two switches it also
 * keeps its own reference so the listener can be detached later. Construction must come before
 * unbind, and unbind may run only once per instance.
 */
package se.tormerio.feeder.ui.box;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class RemoteControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private RemoteControlFragment target;

  /**
   * Each of these View fields holds a view whose listener unbind must remove. They are kept apart
   * from the fragment's own fields, which unbind also nulls.
   */
  private View btnOffView;

  private View btnInternetView;

  private View btnBluetoothView;

  private View btnSaveView;

  private View switchMotorStatusView;

  private View btnRssiUpdateView;

  private View switchLampStatusView;

  public RemoteControlFragment_ViewBinding(final RemoteControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from the
    // description, when the id is absent under source. castView likewise throws if the view is not
    // a Button, so a layout mismatch fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_rc_off, "field 'btnOff' and method 'rcOff'");
    target.btnOff = Utils.castView(view, R.id.btn_rc_off, "field 'btnOff'", Button.class);
    btnOffView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted to
    // the main thread re-enables them, so a rapid double tap calls rcOff once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rcOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_internet, "field 'btnInternet' and method 'rcInternetMode'");
    target.btnInternet = Utils.castView(view, R.id.btn_rc_internet, "field 'btnInternet'", Button.class);
    btnInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rcInternetMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_bluetooth, "field 'btnBluetooth' and method 'rcBluetoothMode'");
    target.btnBluetooth = Utils.castView(view, R.id.btn_rc_bluetooth, "field 'btnBluetooth'", Button.class);
    btnBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rcBluetoothMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_save, "field 'btnSave' and method 'postRcStatus'");
    target.btnSave = Utils.castView(view, R.id.btn_rc_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postRcStatus();
      }
    });
    // Views with no listener are assigned straight into the fragment and need no saved reference
    // here.
    target.tvActivateRemote = Utils.findRequiredViewAsType(source, R.id.tv_remotecontrol_heading, "field 'tvActivateRemote'", TextView.class);
    target.contentGroup = Utils.findRequiredViewAsType(source, R.id.rc_content_group, "field 'contentGroup'", RelativeLayout.class);
    target.loaderGroup = Utils.findRequiredViewAsType(source, R.id.rc_loader, "field 'loaderGroup'", ProgressBar.class);
    target.tvRcStatus = Utils.findRequiredViewAsType(source, R.id.tv_rc_status, "field 'tvRcStatus'", TextView.class);
    target.tvRcTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_rc_time_left, "field 'tvRcTimeLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_rc_motor, "field 'switchMotorStatus' and method 'toggleMotor'");
    target.switchMotorStatus = Utils.castView(view, R.id.switch_rc_motor, "field 'switchMotorStatus'", Switch.class);
    switchMotorStatusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggleMotor();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_rc_lamp, "field 'switchLampStatus' and method 'toggleLamp'");
    target.switchLampStatus = Utils.castView(view, R.id.switch_rc_lamp, "field 'switchLampStatus'", Switch.class);
    switchLampStatusView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.toggleLamp();
      }
    });
    target.tvLampBrightnessValue = Utils.findRequiredViewAsType(source, R.id.tv_rc_lampbrightness_value, "field 'tvLampBrightnessValue'", TextView.class);
    target.barLampBrightness = Utils.findRequiredViewAsType(source, R.id.bar_rc_lampbrightness, "field 'barLampBrightness'", SeekBar.class);
    target.lampBrightnessGroup = Utils.findRequiredViewAsType(source, R.id.rc_lamp_brightness_group, "field 'lampBrightnessGroup'", RelativeLayout.class);
    target.tvRSSI = Utils.findRequiredViewAsType(source, R.id.tv_rc_rssi, "field 'tvRSSI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rc_rssi_update, "field 'btnRSSIUpdate' and method 'rcRssiUpdateClicked'");
    target.btnRSSIUpdate = Utils.castView(view, R.id.btn_rc_rssi_update, "field 'btnRSSIUpdate'", Button.class);
    btnRssiUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rcRssiUpdateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before anything else makes any later unbind
    // call throw instead of nulling an already cleared fragment again.
    RemoteControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view hierarchy it was bound
    // to.
    target.btnOff = null;
    target.btnInternet = null;
    target.btnBluetooth = null;
    target.btnSave = null;
    target.tvActivateRemote = null;
    target.contentGroup = null;
    target.loaderGroup = null;
    target.tvRcStatus = null;
    target.tvRcTimeLeft = null;
    target.switchMotorStatus = null;
    target.switchLampStatus = null;
    target.tvLampBrightnessValue = null;
    target.barLampBrightness = null;
    target.lampBrightnessGroup = null;
    target.tvRSSI = null;
    target.btnRSSIUpdate = null;

    // Removing each listener breaks the link from the views back to the fragment that the
    // anonymous listeners hold. These saved views are non-null here because the constructor set
    // all seven.
    btnOffView.setOnClickListener(null);
    btnOffView = null;
    btnInternetView.setOnClickListener(null);
    btnInternetView = null;
    btnBluetoothView.setOnClickListener(null);
    btnBluetoothView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ((CompoundButton) switchMotorStatusView).setOnCheckedChangeListener(null);
    switchMotorStatusView = null;
    ((CompoundButton) switchLampStatusView).setOnCheckedChangeListener(null);
    switchLampStatusView = null;
    btnRssiUpdateView.setOnClickListener(null);
    btnRssiUpdateView = null;
  }
}
