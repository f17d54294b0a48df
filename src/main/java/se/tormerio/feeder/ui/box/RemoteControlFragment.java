/*
 * Drives the remote control screen for one feeder box, identified by its imei. The screen switches
 * between three modes: off, an internet session run through event-bus posts, and a direct
 * Bluetooth LE link. rcModeChange is the single place where rcMode changes, and
 * remoteControlStatus is the shared model that the switches, the seek bar, server replies and
 * device reads all write into. In Bluetooth mode a scan finds the device by name and opens a GATT
 * connection. Once services are discovered, two self-restarting timers started in onResume read
 * the status characteristic every 6 s and write the control characteristic every 500 ms whenever
 * the wanted state differs from the last known device state.
 */
package se.tormerio.feeder.ui.box;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.events.GetRemoteControlEvent;
import se.tormerio.feeder.events.GetRemoteControlEventFailed;
import se.tormerio.feeder.events.PostRemoteControlStatusEvent;
import se.tormerio.feeder.events.ReceivedRemoteControlEvent;
import se.tormerio.feeder.events.StopRemoteControlSessionEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.model.RemoteControlStatus;
import se.tormerio.feeder.tier.SubscriptionTierLockedDialog;
import se.tormerio.feeder.ui.base.BaseFragment;

/**
 * Display the Remote Control.
 */

public class RemoteControlFragment extends BaseFragment {

    private static final String TAG = "RemoteControlFragment";

    private static final String ARG_IMEI = "RemoteControlFragment.IMEI";
    private static final String ARG_HAS_PREVIOUS = "RemoteControlFragment.HAS_PREVIOUS";
    /**
     * The result of this request is not acted on, because onActivityResult is empty, so after
     * enabling Bluetooth the user has to tap the Bluetooth button again.
     */
    private static final int REQUEST_ENABLE_BT = 1;    // pick a nice constant
    private static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final int BLUETOOTH_PERMISSION_REQUEST_CODE = 106;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 114;
    /**
     * Records whether location permission has been asked for, so that rcModeChange only prompts
     * while this is still LPM_INACTIVE; a denial also stops further prompts.
     */
    private LocPermMode lpMode = LocPermMode.LPM_INACTIVE;
    /**
     * Short 16-bit ids expanded by convertFromInteger; service discovery must find the service
     * before either characteristic can be looked up.
     */
    private static final UUID FEEDCON_RC_SERVICE_UUID = convertFromInteger(0xff00);
    private static final UUID FEEDCON_RC_CONTROL_CHAR_UUID = convertFromInteger(0xff02);
    private static final UUID FEEDCON_RC_STATUS_CHAR_UUID = convertFromInteger(0xff01);
    /**
     * Stays null until onViewCreated switches to RC_OFF; the null start makes that first switch
     * run in full instead of hitting the same-mode early return.
     */
    private RCMode rcMode = null;   // Current remote control mode
    private boolean mobile_hasBLE = false; // If the mobile device has BLE support.
    private boolean fc_hasBLE = false; // If the FeedCon has BLE support.
    private boolean isBLEScanning = false; // To know if we are currently scanning for BLe devices.
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothDevice bluetoothDevice = null;
    private BluetoothGatt bluetoothGatt = null;
    private BluetoothGattService ble_fc_service = null;
    private BluetoothGattCharacteristic ble_status_char = null;
    private BluetoothGattCharacteristic ble_control_char = null;
    /**
     * The last lamp state known to be on the device, as 1 or 0, or -1 when unknown. The same holds
     * for ble_motor and ble_lamp_dutycycle. The control timer compares these with
     * remoteControlStatus and writes only when they are known and differ.
     */
    private int ble_lamp = -1;
    private int ble_motor = -1;
    private int ble_lamp_dutycycle = -1;
    /**
     * Resolved through Koin on the first getValue call, which happens only when a locked mode
     * button is pressed.
     */
    private Lazy<SubscriptionTierLockedDialog.Creator> lockedDialog = KoinJavaComponent.inject(SubscriptionTierLockedDialog.Creator.class);

    /**
     * Filled by ButterKnife.bind in onCreateView; all bound views are null before that call.
     */
    @BindView(R.id.rc_loader)
    public ProgressBar loaderGroup;
    @BindView(R.id.rc_content_group)
    public RelativeLayout contentGroup;
    @BindView(R.id.btn_rc_off)
    public Button btnOff;
    @BindView(R.id.btn_rc_internet)
    public Button btnInternet;
    @BindView(R.id.btn_rc_bluetooth)
    public Button btnBluetooth;
    @BindView(R.id.btn_rc_rssi_update)
    public Button btnRSSIUpdate;
    @BindView(R.id.btn_rc_save)
    public Button btnSave;
    @BindView(R.id.switch_rc_lamp)
    public Switch switchLampStatus;
    @BindView(R.id.switch_rc_motor)
    public Switch switchMotorStatus;
    @BindView(R.id.tv_remotecontrol_heading)
    public TextView tvActivateRemote;
    @BindView(R.id.bar_rc_lampbrightness)
    public SeekBar barLampBrightness;
    @BindView(R.id.tv_rc_lampbrightness_value)
    public TextView tvLampBrightnessValue;
    @BindView(R.id.tv_rc_status)
    public TextView tvRcStatus;
    @BindView(R.id.tv_rc_time_left)
    public TextView tvRcTimeLeft;
    @BindView(R.id.tv_rc_rssi)
    public TextView tvRSSI;
    @BindView(R.id.rc_lamp_brightness_group)
    public RelativeLayout lampBrightnessGroup;

    /**
     * When the next communication timer is reached in fragment lifecycle
     */
    private transient CountDownTimer msToNextSyncTimer;
    /**
     * When the session expiration counter is no longer active in fragment lifecycle
     */
    private transient CountDownTimer rcTimeLeftTimer;
    /**
     * Fetching the BLE status from device in fragment lifecycle
     */
    private transient CountDownTimer rcGetBTStatusTimer;
    /**
     * Putting the remote control settings in fragment lifecycle
     */
    private transient CountDownTimer rcPutBTControlTimer;
    /**
     * Fetching the status of Remote Control from server in fragment lifecycle
     */
    private transient CountDownTimer rcGetStatusTimer;
    /**
     * String id of the box.
     */
    String imei;
    /**
     * Both flags stay false until a CurrentBoxEvent arrives, so until then both mode buttons open
     * the locked-tier dialog.
     */
    private boolean isInternetAllowed = false;
    private boolean isBluetoothAllowed = false;
    /**
     * Internal status of the remote control.
     */
    RemoteControlStatus remoteControlStatus;
    /**
     * Current configuration of the clicked box
     */
    DBox box;
    /**
     * Last RSSI value read from the device; -1 means none has been read yet. refreshUIFromStatus
     * shows it only when it is non-negative and no refresh is pending.
     */
    int ble_RSSI = -1;
    /**
     * Set when an RSSI refresh is requested and cleared by the next status read carrying a
     * non-negative RSSI; while set, the RSSI text shows "--".
     */
    private boolean waitingForRSSI;

    /**
     * Static constructor
     *
     * @param imei Implied serial number of Box
     */
    public static Fragment newInstance(String imei) {
        // The imei travels in the arguments bundle so that it survives fragment recreation;
        // onCreateView reads it back.
        Fragment fragment = new RemoteControlFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_IMEI, imei);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Convert 32 bit integer UUID to 128 bit UUID
     */
    public static UUID convertFromInteger(int i) {
        // The value is shifted into bits 32 to 63 of the high half and combined with these fixed
        // halves. For example, 0xff00 yields a high half of 0x0000ff0000001000, which is how the
        // short service and characteristic ids become full 128-bit UUIDs.
        final long MSB = 0x0000000000001000L;
        final long LSB = 0x800000805f9b34fbL;
        long value = i & 0xFFFFFFFF;
        return new UUID(MSB | (value << 32), LSB);
    }

    /**
     * Calculate the timestamp when the remote control session will actually be turned off.
     */
    private long calculateRcExpiration(long start_timestamp) {
        // The session is treated as lasting one day from its start. For example, a session started
        // 20 h ago returns about 4 h in ms. A session older than a day returns a negative value.
        long expiry_timestamp = start_timestamp + TimeUnit.DAYS.toMillis(1);
        long remaining_expiry_time = expiry_timestamp - new Date().getTime();
        return remaining_expiry_time;
    }

    /**
     * Display a confirmation dialog before sending user to rc off state
     */
    private void confirmDisableRcDialog() {
        // Undoes the loader that postRcStatus showed, so the dialog appears over the content.
        showContent(true);
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.deactivate_rc_dialog_title))
                .setMessage(getString(R.string.hint_end_rc_session))
                .setPositiveButton(R.string.end_session, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On confirmation, the loader is shown, the stop request is posted, and
                        // resetUIControls clears the controls; resetUIControls also calls
                        // showContent(true), so the content reappears straight away.
                        showContent(false);
                        getBus().post(new StopRemoteControlSessionEvent(imei));
                        resetUIControls();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Display error and provide a retry button
     */
    private void displayError(GetRemoteControlEventFailed event) {
        // The snackbar stays until its action is pressed; Retry re-posts the same status request,
        // whose reply or failure comes back through the @Subscribe handlers.
        Snackbar
                .with(getActivity().getApplicationContext()) // context
                .animation(true)
                .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                .text(R.string.rc_status_fetch_failed)
                .actionLabel(R.string.retry)
                .actionListener(new ActionClickListener() {
                    @Override
                    public void onActionClicked(Snackbar snackbar) {
                        getRemoteControlStatus(imei);
                    }
                })
                .show(getActivity());
    }

    private void enableControlElements(boolean enable) {
        switchLampStatus.setEnabled(enable);
        switchMotorStatus.setEnabled(enable);
        barLampBrightness.setEnabled(enable);
        // The RSSI button also requires rcMode to be RC_BLUETOOTH at the moment of the call.
        // rcModeChange calls this method before it assigns the new mode, so at that point the old
        // mode is checked.
        btnRSSIUpdate.setEnabled(enable && (rcMode == RCMode.RC_BLUETOOTH));
    }

    /**
     * Get Remote Control Status via API.
     */
    private void getRemoteControlStatus(String imei) {
        getBus().post(new GetRemoteControlEvent(imei));
    }

    /**
     * On Android 12 and later this always starts a permission request and returns false, whatever
     * is already granted; below that it returns true without asking. Callers reach it only after a
     * permission check failed, and treat false as "abort this step". The outcome arrives later in
     * onRequestPermissionsResult.
     */
    private Boolean isRequestBluetoothRuntimePermissionsGranted() {
        // Needed to scan the BLE devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN},
                    BLUETOOTH_PERMISSION_REQUEST_CODE);
            // Android version is high enough for 12.
            return false;
        }
        return true;
    }

    private void rcModeChange(RCMode newMode) {
        Log.i(TAG, "rcModeChange to " + newMode);

        // The same-mode case returns before any UI work, so repeated status updates in internet
        // mode do not re-tint the buttons.
        if (rcMode == newMode) {
            // No change required, presumably this is due to an update of the rc_status.
            return; // **********************************************************
        }
        // Leaving Bluetooth mode stops any scan, disconnects and closes the GATT link, and drops
        // every cached handle, so a later entry starts again from a fresh scan. If a permission is
        // missing on Android 12 or later, the method returns with rcMode unchanged.
        if (rcMode == RCMode.RC_BLUETOOTH) {
            // Disable BT remote control.
            Log.i(TAG, "Disable BT RC mode");
            if (isBLEScanning) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!isRequestBluetoothRuntimePermissionsGranted())
                        return;
                }
                bluetoothAdapter.getBluetoothLeScanner().stopScan(bleScanCallback);
                isBLEScanning = false;
            }
            if (bluetoothGatt != null) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!isRequestBluetoothRuntimePermissionsGranted())
                        return;
                }
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            }
            ble_control_char = null;
            ble_status_char = null;
            ble_fc_service = null;
            bluetoothDevice = null;
            bluetoothGatt = null;
            resetUIControls();
        }

        // Each early return below leaves rcMode unchanged, because the assignment happens only at
        // the end. The user then has to press the button again once BLE support, permission or
        // adapter state allows it.
        if (newMode == RCMode.RC_BLUETOOTH) {
            if (!mobile_hasBLE || !fc_hasBLE) // only enable if both mobile device and FC support it.
                return;
            // Enable BT remote control.
            Log.i(TAG, "Enable BT RC mode");

            /* First check so we have permission to obtain location data */
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && lpMode == LocPermMode.LPM_INACTIVE) {
                // Permission is not yet asked for, start the process.
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSION_REQUEST_CODE);
                return;
            }

            // Permission is OK we can now scan the BLE devices
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!isRequestBluetoothRuntimePermissionsGranted())
                        return;
                }
            }

            // The adapter is looked up only once and then cached. A missing adapter is handled the
            // same way as a disabled one, by asking the system to enable Bluetooth.
            if (bluetoothAdapter == null) {
                // Initializes Bluetooth adapter.
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            // Is Bluetooth turned on?
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                return;
            }
            Log.d(TAG, "Starting BT scan");
            tvRcStatus.setText(getString(R.string.remote_control_connecting));
            // Marked before the scan starts so that a mode change or a match in onScanResult knows
            // to stop it.
            isBLEScanning = true;
            bluetoothAdapter.getBluetoothLeScanner().startScan(bleScanCallback);
        }

        // Common UI stuff
        switch (newMode) {
            case RC_OFF:
                btnOff.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.forrest_green)));
                btnInternet.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                btnBluetooth.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                btnSave.setEnabled(true);
                enableControlElements(false);
                break;
            case RC_INTERNET:
                btnOff.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                btnInternet.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.forrest_green)));
                btnBluetooth.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                btnSave.setEnabled(true);
                enableControlElements(true);
                break;
            case RC_BLUETOOTH:
                btnOff.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                btnInternet.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                btnBluetooth.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.forrest_green)));
                btnSave.setEnabled(false);
                enableControlElements(false);
                break;
        }
        // The heading is shown only in internet mode.
        tvActivateRemote.setVisibility(newMode != RCMode.RC_INTERNET ? View.GONE : View.VISIBLE);
        rcMode = newMode;
    }


    /**
     * Update UI based on the data from internal status of the remote control.
     */
    private void refreshUIFromStatus() {
        Log.d(TAG, "refreshUIFromStatus");
        // In Bluetooth mode these values come from the last device read, otherwise from the server
        // or the user. setProgress inside updateLampBrightnessUi also fires the seek bar listener
        // once it is attached, which writes the same value back.
        switchLampStatus.setChecked(remoteControlStatus.getLampOn());
        switchMotorStatus.setChecked(remoteControlStatus.getMotorOn());
        updateLampBrightnessUi(remoteControlStatus.getLampDutyCycle());

        if (rcMode == RCMode.RC_BLUETOOTH) {
            tvRcStatus.setText(getString(R.string.bluetooth));
            // "--" is shown until a reading arrives, and again while a requested RSSI refresh is
            // pending.
            tvRSSI.setText((ble_RSSI >= 0 && !waitingForRSSI) ? String.format(Locale.getDefault(), "%d", ble_RSSI) : "--");
            enableControlElements(true);
        }
        if (rcMode == RCMode.RC_INTERNET) {
            long rcTimeLeft = calculateRcExpiration(remoteControlStatus.getStartTimestamp());
            // A session counts as active once the box has polled, meaning a non-null, positive
            // last poll time. It then shows the hours left; otherwise it shows the time until the
            // box's next server communication.
            boolean isActive = remoteControlStatus.getLastPollTimestamp() != null && (remoteControlStatus.getLastPollTimestamp() > 0);

            if (isActive) {
                setActiveRC(rcTimeLeft);
            } else {
                Long msToNextSync = timeToNextBoxSync();
                setWaitingRC(msToNextSync);
            }
        }
    }

    private void resetUIControls() {
        Log.d(TAG, "resetUIControls");
        // Once onResume has attached the listeners, the switch and seek bar changes below also
        // fire them, so they can zero the lamp, motor and duty-cycle values in remoteControlStatus
        // as well.
        tvRcStatus.setText(getString(R.string.remote_control_inactive));
        tvRcTimeLeft.setText("--");
        tvLampBrightnessValue.setText("--");
        barLampBrightness.setProgress(0);
        switchMotorStatus.setChecked(false);
        switchLampStatus.setChecked(false);
        showContent(true);
        tvActivateRemote.setVisibility(View.INVISIBLE);
        tvRSSI.setText("--");
        if (msToNextSyncTimer != null) msToNextSyncTimer.cancel();
        if (rcTimeLeftTimer != null) rcTimeLeftTimer.cancel();

    }

    private void setActiveRC(long updateMs) {
        tvRcStatus.setText(getString(R.string.remote_control_is_active));
        // Integer division truncates. For example, 5,400,000 ms gives 1, and the singular string
        // is used; anything under one hour shows 0 hours.
        long hours = updateMs / ONE_HOUR;
        String hourText = getString(hours == 1 ? R.string.hour : R.string.hours);
        tvRcTimeLeft.setText(hours + hourText);
    }

    private void setBluetoothButtonEnabled() {
        // Enabled only when both the phone and the box support BLE. Whether the feature is allowed
        // only decides the lock icon, which is tinted grey when the button is disabled.
        btnBluetooth.setEnabled(mobile_hasBLE && fc_hasBLE);
        if (isBluetoothAllowed) {
            btnBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_lock, null);
            if (drawable != null) {
                if (!btnBluetooth.isEnabled()) drawable.setTint(ContextCompat.getColor(requireContext(), android.R.color.darker_gray));
                btnBluetooth.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    private void setWaitingRC(long updateMs) {
        tvRcStatus.setText(getString(R.string.remote_control_will_start_in));
        // The -1 from timeToNextBoxSync, or a next event that is already past, gives a negative
        // value and shows the unknown-time text.
        tvRcTimeLeft.setText(updateMs < 0 ? getString(R.string.an_unknown_time) : toHourMinSec(updateMs));
    }

    /**
     * Decide which content to show and which to hidden to create loading screen feeling
     */
    private void showContent(boolean show) {
        if (show) {
            contentGroup.setVisibility(View.VISIBLE);
            loaderGroup.setVisibility(View.GONE);
        } else {
            contentGroup.setVisibility(View.GONE);
            loaderGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Try and retrieve the next event that will result in communication with the server (send/receive data)
     *
     * @return Get the time in milliseconds to the next box sync/communication, or -1 (if something went wrong)
     */
    private Long timeToNextBoxSync() {
        if (box != null) {
            List<Event> events = box.getNextServerCommunicationEvents();
            // Only the first event is used, so the list is relied on to start with the soonest
            // communication. The result is that event's time minus now, which can be negative.
            if (events != null && events.size() > 0) {
                Event nextEventTomorrowSync = events.get(0);
                Date nextSyncDate = nextEventTomorrowSync.getDate();
                Date timeNow = new Date();
                long timeToNextEventInMS = nextSyncDate.getTime() - timeNow.getTime();
                return timeToNextEventInMS;
            }
        }
        return Long.valueOf(-1);
    }

    /**
     * Display countdown as: 23 h 59 min
     */
    private String toHourMinSec(long rcTimeLeft) {
        // Values under one minute, including zero and negatives, show the within-one-minute text.
        if (rcTimeLeft < ONE_MINUTE) {
            return getString(R.string.within_one_minute);
        } else {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long hours = timeUnit.toHours(rcTimeLeft);
            String hoursText = String.format("%02d %s", hours, getString(R.string.hours_short));
            // The whole hours are removed before minutes are taken, so minutes stay in 0 to 59.
            // For example, 3,720,000 ms gives "01" hours and "02" minutes with their short unit
            // strings; under one hour only the minutes part is returned.
            rcTimeLeft = rcTimeLeft - (ONE_HOUR * hours);
            String minutesText = String.format("%02d %s", timeUnit.toMinutes(rcTimeLeft), getString(R.string.minutes_short));
            return hours == 0 ? minutesText : hoursText + " " + minutesText;
        }
    }

    /**
     * Simple countdown to the next communication event.
     */
    private void updateNextSyncCountdown(final Long rcTimeLeft) {
        // A null or non-positive delay schedules no timer; otherwise the timer runs for that long,
        // ticking once per second.
        if (rcTimeLeft == null || rcTimeLeft <= 0) {
            Log.d(TAG, "Won't schedule next sync countdown");
            return;
        }
        msToNextSyncTimer = new CountDownTimer(rcTimeLeft, 1000) {
            public void onTick(long millisRemaining) {
                isAdded();
            }
            public void onFinish() {
                isAdded();
            }
        }.start();
    }

    /**
     * Simple countdown to remote control session expiration.
     */
    private void updateSessionExpirationCountdown(Long rcTimeLeft) {
        rcTimeLeftTimer = new CountDownTimer(rcTimeLeft, 1000) {
            public void onTick(long millisRemaining) {
                // Timer callbacks can fire after the fragment is detached, where getString and the
                // views are unusable, so each callback returns early in that case.
                if (!isAdded()) return;
                if (tvRcTimeLeft != null) {
                    tvRcTimeLeft.setText(toHourMinSec(millisRemaining));
                    Log.d(TAG, "Counting down towards session expiration. rcTimeLeft: " + millisRemaining);
                } else {
                    Log.e(TAG, "tvRcTimeLeft is null");
                }
            }

            public void onFinish() {
                if (!isAdded()) return; // TODO what to do if removed??
                if (tvRcTimeLeft != null) {
                    Log.d(TAG, "Countdown finished!");
                    // toHourMinSec(0) yields the within-one-minute text. The new status request
                    // then lets listenToRemoteControlStatus or the failure handler decide the next
                    // state.
                    tvRcTimeLeft.setText(toHourMinSec(0)); // We know it has expired now
                    getRemoteControlStatus(imei); // Launch request for new remote control information from server
                } else {
                    Log.e(TAG, "tvRcTimeLeft is null");
                }
            }
        }.start();
    }

    @Subscribe
    public void currentBox(CurrentBoxEvent event) {
        box = event.getBox();
        // The feature flags gate the mode buttons in rcBluetoothMode and rcInternetMode. fc_hasBLE
        // is set before setBluetoothButtonEnabled so that the button reflects the box's support.
        isInternetAllowed = box.getFeatures().isFeatureEnabled(box.getFeatures().getInternetRemote());
        isBluetoothAllowed = box.getFeatures().isFeatureEnabled(box.getFeatures().getBtRemote());
        fc_hasBLE = box.isBluetoothSupport();
        setBluetoothButtonEnabled();
        if (isInternetAllowed) {
            btnInternet.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_lock, null);
            btnInternet.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Subscribe
    public void listenToRemoteControlStatus(ReceivedRemoteControlEvent event) {
        // In Bluetooth mode the device itself is the source of the status, so server replies are
        // ignored to keep them from overwriting live values.
        if (rcMode == RCMode.RC_BLUETOOTH)
            return;
        remoteControlStatus = event.getStatus();
        showContent(true);
        // Any server reply moves the screen into internet mode, including from off, which is how a
        // session that already exists shows up after onResume.
        rcModeChange(RCMode.RC_INTERNET);
        refreshUIFromStatus();
    }

    /**
     * Listen to see if the request of Remote Control information from server failed
     */
    @Subscribe
    public void listenToRemoteControlStatusFailure(GetRemoteControlEventFailed event) {
        // Failures are acted on only in internet mode. Right after onResume the mode is still off,
        // so a failed first fetch is ignored there.
        if (rcMode == RCMode.RC_INTERNET) {
            // A 404 is taken to mean that no session exists, so the screen returns to off instead
            // of showing the retry snackbar.
            if (event.getError().getResponse().getStatus() == 404) {
                // No remote control session exists for the box
                rcModeChange(RCMode.RC_OFF);
                resetUIControls();
            } else { // Something else has failed.
                displayError(event);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not handled here.
    }

    /*
     * Lifecycle methods for the fragment
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_box_remotecontrol, container, false);
        // The views must be bound before onViewCreated, because that method's switch to RC_OFF
        // touches the buttons.
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            imei = arguments.getString(ARG_IMEI);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping a scan needs BLUETOOTH_SCAN; without that grant the method returns without
        // touching the scanner.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Remove any ongoing BLE scan when we leave.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(bleScanCallback);
        }
    }

    @Override
    public void onPause() {
        // All five timers are cancelled so that none fires while the fragment is paused; onResume
        // creates new ones.
        if (rcTimeLeftTimer != null) rcTimeLeftTimer.cancel();
        if (msToNextSyncTimer != null) msToNextSyncTimer.cancel();
        if (rcGetStatusTimer != null) rcGetStatusTimer.cancel();
        if (rcGetBTStatusTimer != null) rcGetBTStatusTimer.cancel();
        if (rcPutBTControlTimer != null) rcPutBTControlTimer.cancel();

        // Leaving Bluetooth mode here disconnects and closes the GATT link, so returning to the
        // screen requires pressing the Bluetooth button again.
        if (rcMode == RCMode.RC_BLUETOOTH)
            rcModeChange(RCMode.RC_OFF);

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first grant result is checked for either request code.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case BLUETOOTH_PERMISSION_REQUEST_CODE:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getContext(), getString(R.string.bluetooth_permission_required_msg),
                                            Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Recording either outcome moves lpMode off LPM_INACTIVE, so rcModeChange will not
                // prompt for location again. Bluetooth mode itself is not re-entered here; the
                // user has to press the button again.
                case LOCATION_PERMISSION_REQUEST_CODE:
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        lpMode = LocPermMode.LPM_DENIED;
                    } else {
                        lpMode = LocPermMode.LPM_GRANTED;
                        // Permission is OK we can now scan the BLE devices
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED){
                            // The Bluetooth permissions are requested only when both fine and
                            // coarse location are granted.
                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED){
                                isRequestBluetoothRuntimePermissionsGranted();
                            }
                        }
                    }
                    break;
                default:
                    super.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "Initiated RemoteControlFragment for IMEI " + imei);

        // Check if mobile device supports BLE.
        mobile_hasBLE = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        setBluetoothButtonEnabled();
        resetUIControls(); // Get rid of any old/leftover information on the screen
        // Controls stay disabled until a mode change or a refresh enables them.
        enableControlElements(false);

        // Refresh remote control status from server
        if (remoteControlStatus == null)
            remoteControlStatus = RemoteControlStatus.defaultValues(imei);
        getRemoteControlStatus(imei);

        // Listen to the seek bar to read off the value
        barLampBrightness.setOnSeekBarChangeListener(new OnBrightnessValueChange());

        // Countdown to fetch the BLE status from the device.
        rcGetBTStatusTimer = new CountDownTimer(6000, 6000) { // Every 6 seconds
            public void onTick(long millisRemaining) {
            }

            public void onFinish() {
                if (rcMode == RCMode.RC_BLUETOOTH) {
                    // The read runs only after service discovery has found the status
                    // characteristic; its data arrives in onCharacteristicRead.
                    if (bluetoothGatt != null && ble_status_char != null) {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (!isRequestBluetoothRuntimePermissionsGranted())
                                return;
                        }
                        bluetoothGatt.readCharacteristic(ble_status_char);
                    }
                }
                rcGetBTStatusTimer.start();
            }
        }.start();

        // Restarts itself every 500 ms like the status timer. Each run pushes any difference
        // between remoteControlStatus and the last known device state.
        rcPutBTControlTimer = new CountDownTimer(500, 500) { // Every 500 ms
            public void onTick(long millisRemaining) {
            }

            public void onFinish() {
                if (rcMode == RCMode.RC_BLUETOOTH) {
                    if (bluetoothGatt != null && ble_control_char != null) {
                        boolean lampOn = remoteControlStatus.getLampOn();
                        boolean motorOn = remoteControlStatus.getMotorOn();
                        int lampDutyCycle = remoteControlStatus.getLampDutyCycle();
                        // Nothing is written until a status read has filled the ble_* values,
                        // because onServicesDiscovered sets them to -1. For example, if the device
                        // reports the lamp off at 40 and the user sets it on at 60, {17, 1, 60} is
                        // sent and the cached values are updated, so the next tick sends nothing.
                        // Duty cycles above 100 are sent as 100.
                        if ((ble_lamp >= 0) && (ble_lamp_dutycycle >= 0)
                                && ((lampOn != (ble_lamp==1)) || (lampDutyCycle != ble_lamp_dutycycle))) {
                            // Change to lamp or lampdutycycle
                            ble_control_char.setValue(new byte[]{17 /* Cntrl byte */, (byte)(lampOn?1:0), (lampDutyCycle<=100?(byte)lampDutyCycle:100)});
                            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                                    != PackageManager.PERMISSION_GRANTED) {
                                if (!isRequestBluetoothRuntimePermissionsGranted())
                                    return;
                            }
                            bluetoothGatt.writeCharacteristic(ble_control_char);
                            ble_lamp_dutycycle = lampDutyCycle;
                            ble_lamp = (lampOn?1:0);
                        }
                        // The motor cache is updated only when writeCharacteristic accepts the
                        // write. If it is refused, for example while the lamp write from the same
                        // tick is still in progress, the next tick tries again.
                        if ((ble_motor >= 0) && (motorOn != (ble_motor==1))) {
                            // Change to motor
                            ble_control_char.setValue(new byte[]{16 /* Cntrl byte */, (byte)(motorOn?1:0)});
                            if (bluetoothGatt.writeCharacteristic(ble_control_char))
                                ble_motor = (motorOn?1:0);
                        }
                    }
                }
                rcPutBTControlTimer.start();
            }
        }.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rcMode is still null at this point, so this always runs the full off-mode UI setup.
        rcModeChange(RCMode.RC_OFF); // Default to off mode when first starting fragment.
    }

    /*
     * Event generation methods for the fragment
     */

    @OnClick(R.id.btn_rc_save)
    public void postRcStatus() {
        // The loader stays up until a server reply or failure arrives. For off mode,
        // confirmDisableRcDialog hides it again.
        showContent(false);
        if (rcMode == RCMode.RC_INTERNET) {
            if (remoteControlStatus != null) {
                getBus().post(new PostRemoteControlStatusEvent(remoteControlStatus));
            } else {
                // No known status, post the default values
                getBus().post(new PostRemoteControlStatusEvent(RemoteControlStatus.defaultValues(imei)));
            }
        } else if (rcMode == RCMode.RC_OFF) {
            confirmDisableRcDialog();
        }
    }

    @OnClick(R.id.btn_rc_bluetooth)
    public void rcBluetoothMode() {
        if (isBluetoothAllowed) {
            rcModeChange(RCMode.RC_BLUETOOTH);
        } else {
            // Before a CurrentBoxEvent has arrived the flag is false, and box is still unset.
            lockedDialog.getValue().createFragment(box.getId()).show(getChildFragmentManager(), "LockedTierDialog");
        }
    }

    @OnClick(R.id.btn_rc_internet)
    public void rcInternetMode() {
        if (isInternetAllowed) {
            rcModeChange(RCMode.RC_INTERNET);
        } else {
            lockedDialog.getValue().createFragment(box.getId()).show(getChildFragmentManager(), "LockedTierDialog");
        }
    }

    @OnClick(R.id.btn_rc_off)
    public void rcOff() {
        rcModeChange(RCMode.RC_OFF);
    }

    @OnClick(R.id.btn_rc_rssi_update)
    public void rcRssiUpdateClicked() {
        // Sends {19, 0} on the control characteristic. The new RSSI is picked up by the next 6 s
        // status read, which clears waitingForRSSI.
        if ((rcMode == RCMode.RC_BLUETOOTH) && (bluetoothGatt != null) && (ble_control_char != null)) {
            ble_control_char.setValue(new byte[]{19 /* Cntrl byte */, 0});
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!isRequestBluetoothRuntimePermissionsGranted())
                    return;
            }
            bluetoothGatt.writeCharacteristic(ble_control_char);
            waitingForRSSI = true;
            refreshUIFromStatus();
        }
    }

    /*
     * BLE GATT client callbacks.
     */

    private final BluetoothGattCallback gattCallback =
            new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                    int newState) {
                    // Services are discovered right after connecting; the characteristics the
                    // timers need are known only once onServicesDiscovered has run.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (!isRequestBluetoothRuntimePermissionsGranted())
                                return;
                        }
                        gatt.discoverServices();

                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        Log.d(TAG, "Disconnected from GATT client");
                        // The GATT object is closed on disconnect, but the fields still point at
                        // the old handles until rcModeChange clears them.
                        gatt.close();
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        ble_fc_service = gatt.getService(FEEDCON_RC_SERVICE_UUID);
                        if (ble_fc_service != null) {
                            // The device state is reset to unknown so that the control timer waits
                            // for a fresh status read instead of comparing against values from an
                            // earlier link.
                            ble_lamp = -1;
                            ble_motor = -1;
                            ble_lamp_dutycycle = -1;
                            ble_status_char = ble_fc_service.getCharacteristic(FEEDCON_RC_STATUS_CHAR_UUID);
                            ble_control_char = ble_fc_service.getCharacteristic(FEEDCON_RC_CONTROL_CHAR_UUID);
                        } else {
                            Log.w(TAG, "Weird, FC BLE device without the FC RC service");
                        }
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt,
                                                 BluetoothGattCharacteristic characteristic, int status) {
                    byte[] BleData = characteristic.getValue();
                    // At least four bytes are required. Byte 0 holds flags, byte 1 alarms (only
                    // logged), byte 2 the duty cycle and byte 3 the RSSI.
                    if (status != BluetoothGatt.GATT_SUCCESS || BleData == null || BleData.length < 4)
                        return;
                    byte bleInput_fcstat = BleData[0];
                    byte bleInput_Alarms = characteristic.getValue()[1];
                    ble_lamp_dutycycle = characteristic.getValue()[2];
                    byte bleInput_RSSI = characteristic.getValue()[3];

                    // Bit 0 is the lamp and bit 1 the motor. For example, a flags byte of 3 gives
                    // lamp 1 and motor 1, and a flags byte of 2 gives lamp 0 and motor 1.
                    ble_lamp = (bleInput_fcstat & 0x1) != 0 ? 1 : 0;
                    ble_motor = (bleInput_fcstat & 0x2) != 0 ? 1 : 0;
                    // Java bytes are signed, so a negative RSSI byte keeps the previous reading
                    // and leaves any pending refresh waiting.
                    if (bleInput_RSSI >= 0) {
                        ble_RSSI = bleInput_RSSI;
                        waitingForRSSI = false;
                    }

                    // Copying the device values into the shared status makes the control timer see
                    // no difference, so device reads do not trigger writes back.
                    remoteControlStatus.setLampOn(ble_lamp == 1);
                    remoteControlStatus.setMotorOn(ble_motor == 1);
                    remoteControlStatus.setLampDutyCycle(ble_lamp_dutycycle);
                    // GATT callbacks run off the main thread, so the view update is posted to the
                    // UI thread.
                    refreshUIFromStatusInUIThread();

                    Log.d(TAG, "BLE: fc stat " + bleInput_fcstat + ", alarms " +
                            bleInput_Alarms + ", dutycycle " + ble_lamp_dutycycle +
                            ", rssi " + bleInput_RSSI);
                }
            };

    /*
     * Non-GUI methods.
     */

    public void refreshUIFromStatusInUIThread() {
        // Needs an attached activity; the posted runnable performs refreshUIFromStatus on the main
        // thread.
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                refreshUIFromStatus();
            }
        });
    }

    public void setRCStatusFromUIThread(String StatusText) {
        // Posts the text change to the main thread so it can be called from GATT or scan
        // callbacks.
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                tvRcStatus.setText(StatusText);
            }
        });

    }


    // Device scan callback.
    ScanCallback bleScanCallback =
            new ScanCallback() {
                @Override
                public void onScanFailed(int errorCode){
                    super.onScanFailed(errorCode);
                }
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!isRequestBluetoothRuntimePermissionsGranted())
                            return;
                    }
                    String btDevName = result.getDevice().getName();
                    // "FeedCon-" has 8 characters, so with the 14-character length check the name
                    // must be exactly that prefix followed by the last six characters of the imei.
                    // For example, an imei ending in "012345" matches "FeedCon-012345". imei must
                    // have at least six characters here.
                    if ((btDevName != null) && (btDevName.length() == 14) &&
                            btDevName.startsWith("FeedCon-") && btDevName.endsWith(imei.substring(imei.length()-6))) {
                        // Found a matching FeedCon unit, so let's connect to it.
                        Log.i(TAG, "BLE: found matching unit " + btDevName);
                        // The scan is stopped on the first match. connectGatt with autoConnect
                        // false makes a direct connection whose events go to gattCallback.
                        bluetoothAdapter.getBluetoothLeScanner().stopScan(bleScanCallback);
                        isBLEScanning = false;
                        bluetoothDevice = result.getDevice();
                        bluetoothGatt = bluetoothDevice.connectGatt(getContext(), false, gattCallback);
                    }
                }
            };

    /**
     * Keep track of the lamp switch value in the internal status.
     */
    @OnCheckedChanged(R.id.switch_rc_lamp)
    public void toggleLamp() {
        // Only the shared status changes here; in Bluetooth mode the control timer sends the
        // change within 500 ms, and in internet mode it is sent by Save.
        remoteControlStatus.setLampOn(switchLampStatus.isChecked());
    }

    /**
     * Keep track of the motor switch value in the internal status.
     */
    @OnCheckedChanged(R.id.switch_rc_motor)
    public void toggleMotor() {
        if (remoteControlStatus != null) {
            remoteControlStatus.setMotorOn(switchMotorStatus.isChecked());
        }
    }

    /**
     * Convenience method to update the UI for brightness value
     */
    public void updateLampBrightnessUi(int progress) {
        // For example, 40 shows "40%".
        tvLampBrightnessValue.setText(String.format("%d%s", progress, "%"));
        barLampBrightness.setProgress(progress);
    }

    /*
     * Define brightness bar functionality, such as intercepting changes and updating the UI
     */
    private class OnBrightnessValueChange implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This fires for programmatic setProgress calls too, so refreshes and resets also
            // update the stored duty cycle.
            remoteControlStatus.setLampDutyCycle(progress); // update internal brightness value
            updateLampBrightnessUi(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /*
     * Nested enums
     */

    /**
     * Enum to indicate what state remote control fragment is in
     */
    private enum RCMode {
        /**
         * Only RC_INTERNET enables Save and the controls on entry. RC_BLUETOOTH enables the
         * controls only once a device status has been read.
         */
        RC_OFF,
        RC_INTERNET,
        RC_BLUETOOTH
    }

    private enum LocPermMode {
        /**
         * LPM_INACTIVE means location has not been requested yet. The other two values record the
         * answer to that request.
         */
        LPM_INACTIVE,
        LPM_GRANTED,
        LPM_DENIED
    }

}
