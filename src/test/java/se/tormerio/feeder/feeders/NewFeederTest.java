/*
 * Walks the new feeder screen through its steps against the test server. The steps are identity
 * with name and IMEI, a feeder model from a list, configuration with buff sensor and lamp duty
 * cycle, then description and location before saving. Each step advances through the next menu
 * item and the last through save. The finished screen returns RESULT_OK with the new id, and the
 * server's stored box is checked field by field. Other tests cover the identity's validation
 * errors, a missing location and an IMEI already registered, and a rotation on the model step that
 * must keep the typed identity.
 */
package se.tormerio.feeder.feeders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.create.NewBoxActivity;

/** Registering a feeder: identity, model, configuration, then picture, location and description. */
public class NewFeederTest extends FeederScreenTest {
    /**
     * The scan button starts this action, so tests register an app that answers it.
     */
    private static final String SCAN = "com.google.zxing.client.android.SCAN";

    @Test
    public void registersAFeederFromTheDeviceList() {
        BoxActivity main = deviceList();
        tap(main, R.id.addBox);
        NewBoxActivity add = next(main, NewBoxActivity.class);

        // The IMEI comes from the barcode scanner app.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "CaptureActivity";
        // Registered with the default category so the scan intent resolves to this scanner.
        shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(SCAN).addCategory(Intent.CATEGORY_DEFAULT), scanner);
        type(add, R.id.box_name, "Birch Hill");
        tap(add, R.id.imei_scanner_button);
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(SCAN, scan.getAction());
        // The scanner's result is returned by hand, and its SCAN_RESULT extra fills the IMEI
        // field.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "356938035643999"));
        assertEquals("356938035643999", ((EditText) add.findViewById(R.id.box_imei)).getText().toString());
        menu(add, R.id.action_next);

        waitFor(() -> list(add, R.id.feeder_recycler) != null && list(add, R.id.feeder_recycler).getChildCount() == 3);
        // Row index 1 is what the server stores as feederModelId 2.
        tapRow(add, R.id.feeder_recycler, 1);

        tap(add, R.id.buff_sensor_switch);
        tap(add, R.id.lamp_duty_cycle_holder);
        ((SeekBar) dialog().findViewById(R.id.lamp_duty_cycle_slider)).setProgress(40);
        confirm();
        menu(add, R.id.action_next);

        tap(add, R.id.description_label);
        type(add, R.id.name, "By the birches");
        menu(add, R.id.action_save);
        // The description shows on screen before the location is picked.
        assertNotNull(find(add, "By the birches"));
        pickLocation(add);
        menu(add, R.id.action_save);

        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The result intent carries the scanned IMEI as the new feeder's id.
        assertEquals("356938035643999", shadowOf(add).getResultIntent().getStringExtra(NewBoxActivity.EXTRA_BOX_ID));
        JsonObject box = box("356938035643999");
        assertEquals("Birch Hill", box.get("displayName").getAsString());
        assertEquals("By the birches", box.get("description").getAsString());
        assertEquals(2, box.get("feederModelId").getAsInt());
        assertTrue(box.get("hasBuffSensor").getAsBoolean());
        assertEquals(40, box.get("lampDutyCycle").getAsInt());
        assertTrue(box.has("latitude") && box.has("longitude"));
        // The new feeder belongs to the signed-in account's user id, 1.
        assertEquals(1, box.get("userId").getAsInt());
    }

    @Test
    public void identityNeedsANameAndAFifteenDigitImei() {
        signIn("anna@example.com", "feeder123");
        NewBoxActivity add = Robolectric.buildActivity(NewBoxActivity.class).setup().get();
        // The name is left empty and the IMEI has fifteen characters but ends in a letter, so both
        // fields get their errors.
        type(add, R.id.box_imei, "35693803564380X");
        menu(add, R.id.action_next);

        assertEquals(add.getString(R.string.please_choose_name), ((EditText) add.findViewById(R.id.box_name)).getError().toString());
        assertEquals(add.getString(R.string.imei_format_error), ((EditText) add.findViewById(R.id.box_imei)).getError().toString());
        // No model list means the screen did not leave the identity step.
        assertNull(add.findViewById(R.id.feeder_recycler));
    }

    @Test
    public void savingNeedsALocationAndAnImeiNotRegisteredYet() {
        signIn("anna@example.com", "feeder123");
        NewBoxActivity add = Robolectric.buildActivity(NewBoxActivity.class).setup().get();
        type(add, R.id.box_name, "Lake Stand");
        // This IMEI is already registered, which makes the final save conflict.
        type(add, R.id.box_imei, "356938035643825"); // Erik's feeder
        menu(add, R.id.action_next);
        waitFor(() -> list(add, R.id.feeder_recycler) != null && list(add, R.id.feeder_recycler).getChildCount() > 0);
        tapRow(add, R.id.feeder_recycler, 0);
        menu(add, R.id.action_next);

        // Saving before a location is picked shows the required-location dialog, which is
        // dismissed before picking one.
        menu(add, R.id.action_save);
        assertNotNull(find(dialog().getWindow().getDecorView(), add.getString(R.string.location_is_required)));
        dialog().dismiss();
        pickLocation(add);
        menu(add, R.id.action_save);

        // The conflict shows in a dialog. The screen stays open on the location step, and the box
        // keeps its owner, user 2.
        waitFor(() -> dialog().isShowing() && find(dialog().getWindow().getDecorView(), add.getString(R.string.new_box_conflict)) != null);
        idle();
        assertFalse(add.isFinishing());
        assertTrue(add.findViewById(R.id.location_label).isShown());
        assertEquals(2, box("356938035643825").get("userId").getAsInt());
    }

    @Test
    public void keepsTheEnteredIdentityWhenTheScreenTurnsMidway() {
        signIn("anna@example.com", "feeder123");
        ActivityController<NewBoxActivity> controller = Robolectric.buildActivity(NewBoxActivity.class).setup();
        type(controller.get(), R.id.box_name, "Birch Hill");
        type(controller.get(), R.id.box_imei, "356938035643999");
        menu(controller.get(), R.id.action_next);
        waitFor(() -> list(controller.get(), R.id.feeder_recycler) != null);

        // The person turns the phone on the model step, then goes on.
        NewBoxActivity add = controller.recreate().get();
        // Only the recreated instance is used from here, and its model list must load again with
        // three rows.
        waitFor(() -> list(add, R.id.feeder_recycler) != null && list(add, R.id.feeder_recycler).getChildCount() == 3);
        tapRow(add, R.id.feeder_recycler, 0);
        menu(add, R.id.action_next);
        pickLocation(add);
        menu(add, R.id.action_save);

        waitFor(add::isFinishing);
        // The name typed before the turn reaches the server.
        assertEquals("Birch Hill", box("356938035643999").get("displayName").getAsString());
    }

    /** Taps the map of the location picker and saves the spot. */
    private static void pickLocation(NewBoxActivity add) {
        // Location permissions are granted so the picker opens its map for the tap below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(add, R.id.location_label);
        idle();
        ((ViewGroup) add.findViewById(R.id.map_container)).getChildAt(0).performClick();
        menu(add, R.id.action_save);
        // The picked-location text shows the spot was taken before the caller saves the feeder.
        assertNotNull(find(add, add.getString(R.string.location_picked)));
    }
}
