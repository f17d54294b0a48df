/*
 * Robolectric feature tests of a feeder's remote control, run against the fake server kept by
 * FeederFeatureTest. One test goes through the server: it opens a session with the lamp on, then
 * ends it through a confirmation dialog. Another shows that an unpaid tier gets an upgrade prompt.
 * Two more set up Bluetooth LE through shadows: one checks that the enable request is asked again
 * after a decline, and one scans a fake feeder, feeds it GATT status bytes and checks the bytes
 * the screen writes back. Every test opens the screen through openRemoteControl, which waits for
 * the server to report that no session exists yet.
 */
package se.tormerio.feeder.boxfeatures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.GetRemoteControlEventFailed;
import se.tormerio.feeder.ui.box.RemoteControlFragment;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

/** Remote control of a feeder, through the server or over Bluetooth LE. */
public class RemoteControlTest extends FeederFeatureTest {

    /** Opens the remote control and waits, as a person would, for the server's answer: no session yet. */
    private BoxDetailsActivity openRemoteControl() {
        // The event listener is registered on the Otto bus before the tile is clicked, so the
        // failure answer cannot arrive before anyone is listening.
        BoxDetailsActivity dashboard = dashboard(NORTH_FIELD);
        NoSession noSession = new NoSession();
        ((Bus) KoinJavaComponent.get(Bus.class)).register(noSession);
        click(dashboard.findViewById(R.id.remoteControlContainer));
        // Both conditions are needed: the event alone could come before the screen has laid out
        // its mode buttons, and the buttons alone could show before the server has answered.
        waitFor(() -> noSession.heard && shown(dashboard.findViewById(R.id.btn_rc_internet)));
        return dashboard;
    }

    /**
     * Counts as heard once the repository posts its failure to fetch a remote-control session,
     * which for a box without a session is the expected answer.
     */
    public static class NoSession {
        boolean heard;

        @Subscribe public void failed(GetRemoteControlEventFailed e) { heard = true; }
    }

    /**
     * The server keeps sessions in a remoteControl object keyed by box id, so a key for North
     * Field means a session is active.
     */
    private boolean hasSession() {
        return server.state().getAsJsonObject("remoteControl").has(NORTH_FIELD);
    }

    private static String status(BoxDetailsActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_rc_status)).getText().toString();
    }

    @Test
    public void startsAndEndsASessionThroughTheServer() throws Exception {
        // The paid tier must include internetRemote, or the tile would show the lock dialog
        // instead of the mode buttons.
        paid(NORTH_FIELD, "internetRemote", "enabled");
        BoxDetailsActivity screen = openRemoteControl();
        click(screen.findViewById(R.id.btn_rc_internet));
        // Clicking the lamp switch once turns it on, which the check on lampOn below relies on.
        click(screen.findViewById(R.id.switch_rc_lamp));
        click(screen.findViewById(R.id.btn_rc_save));
        // The session must be stored on the server and the status must read "will start in" before
        // the stored lampOn flag is checked.
        waitFor(() -> hasSession() && status(screen).equals(screen.getString(R.string.remote_control_will_start_in)));
        assertTrue(server.state().getAsJsonObject("remoteControl").getAsJsonObject(NORTH_FIELD).get("lampOn").getAsBoolean());

        click(screen.findViewById(R.id.btn_rc_off));
        // Saving with the off mode chosen asks for confirmation, and only the positive button ends
        // the session on the server.
        click(screen.findViewById(R.id.btn_rc_save));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !hasSession());
        assertEquals(screen.getString(R.string.remote_control_inactive), status(screen));
    }

    @Test
    public void aTierWithoutRemoteControlOffersTheUpgrade() {
        // No paid call here, so the fixture's tier has no remote control and the tile shows a lock
        // icon.
        BoxDetailsActivity dashboard = dashboard(NORTH_FIELD);
        assertTrue(shown(dashboard.findViewById(R.id.remoteControlLockIcon)));
        click(dashboard.findViewById(R.id.remoteControlContainer));
        AlertDialog locked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());
        // The dialog opens instead of the controls, so the internet button stays hidden.
        assertFalse(shown(dashboard.findViewById(R.id.btn_rc_internet)));

        click(locked.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent upgrade = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BoxDetailsActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade reopens BoxDetailsActivity with the go_to_sub extra set to true, not the
        // remote control.
        assertTrue(upgrade.getBooleanExtra("se.tormerio.feeder.go_to_sub", false));
    }

    /** North Field with a paid Bluetooth remote, on a phone with Bluetooth LE turned on or off. */
    private BluetoothAdapter bluetoothFeeder(boolean enabled) throws Exception {
        // Bluetooth control needs all of these: a paid btRemote, a box flagged bluetoothSupport,
        // the LE system feature and the scan, connect and location permissions.
        paid(NORTH_FIELD, "btRemote", "enabled");
        editBox(NORTH_FIELD, box -> box.addProperty("bluetoothSupport", true));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The enabled flag is the only thing that differs between callers, so each test chooses
        // whether the screen must ask the user to turn Bluetooth on.
        shadowOf(adapter).setEnabled(enabled);
        return adapter;
    }

    @Test
    public void asksAgainToTurnBluetoothOnAfterADecline() throws Exception {
        bluetoothFeeder(false);

        BoxDetailsActivity screen = openRemoteControl();
        click(screen.findViewById(R.id.btn_rc_bluetooth));
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // A cancelled result stands for the user declining the enable request.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);

        click(screen.findViewById(R.id.btn_rc_bluetooth));
        Intent again = shadowOf(screen).getNextStartedActivity();
        // A missing second request fails as an assertion mismatch rather than with a
        // NullPointerException.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, again == null ? null : again.getAction());
    }

    @Test
    public void controlsTheFeederOverBluetooth() throws Exception {
        BluetoothAdapter adapter = bluetoothFeeder(true);

        // The feeder: a device named after its IMEI, with the remote-control service.
        BluetoothDevice feeder = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(feeder).setName("FeedCon-643809");
        // The UUIDs are built with the fragment's own convertFromInteger, so they match what the
        // screen looks for when it discovers services.
        BluetoothGattService service = new BluetoothGattService(RemoteControlFragment.convertFromInteger(0xff00), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic status = new BluetoothGattCharacteristic(RemoteControlFragment.convertFromInteger(0xff01),
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic control = new BluetoothGattCharacteristic(RemoteControlFragment.convertFromInteger(0xff02),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(status);
        service.addCharacteristic(control);
        // The screen is expected to read this value from the status characteristic once it
        // connects.
        status.setValue(new byte[] {1, 0, 70, 42}); // lamp on at 70 %, motor off, RSSI 42

        // The scan result's signal strength of -50 is not what the screen shows; the RSSI checked
        // below comes from the status bytes.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(feeder, null, -50, 0));

        BoxDetailsActivity screen = openRemoteControl();
        click(screen.findViewById(R.id.btn_rc_bluetooth));
        assertEquals(screen.getString(R.string.remote_control_connecting), status(screen));

        // The first GATT on the device is the one the screen opened when Bluetooth mode was
        // clicked.
        BluetoothGatt gatt = shadowOf(feeder).getBluetoothGatts().get(0);
        // The service is made discoverable before the connection is reported, so the discovery
        // that follows the connect finds it.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(feeder).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        // Six seconds of main-looper time let the screen's posted discovery and read steps run
        // before the fields are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(screen.getString(R.string.bluetooth), status(screen));
        assertTrue(((Switch) screen.findViewById(R.id.switch_rc_lamp)).isChecked());
        assertEquals("70%", ((TextView) screen.findViewById(R.id.tv_rc_lampbrightness_value)).getText().toString());
        // The 70 and 42 shown here trace back to the third and fourth status bytes.
        assertEquals("42", ((TextView) screen.findViewById(R.id.tv_rc_rssi)).getText().toString());

        click(screen.findViewById(R.id.switch_rc_motor));
        // The write is sent on a posted step, so the looper is run before checking the latest
        // bytes written to the GATT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertArrayEquals(new byte[] {16, 1}, shadowOf(gatt).getLatestWrittenBytes());
    }
}
