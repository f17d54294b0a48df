/*
 * Edits a feeder's settings on its details screen, opened for NORTH_FIELD after signing in, and
 * checks what the test server stored. settings opens the screen and taps the settings tile, then
 * waits for the name label. saved waits for that label again after a save, once the settings list
 * is back. Most tests edit through labels, typed text, dialogs and the save menu item, then read
 * the server's copy through box. The last two check removal and that the second account sees fewer
 * controls.
 */
package se.tormerio.feeder.feeders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

/** A feeder's settings, opened from the settings tile of its dashboard, and its removal. */
public class FeederSettingsTest extends FeederScreenTest {

    private static BoxDetailsActivity settings(String email, String password) {
        signIn(email, password);
        BoxDetailsActivity details = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), NORTH_FIELD)).setup().get();
        // The settings tile exists only once the feeder has loaded, so it is awaited before the
        // tap.
        waitFor(() -> details.findViewById(R.id.settingsLayout) != null);
        idle();
        tap(details, R.id.settingsLayout);
        waitFor(() -> details.findViewById(R.id.name_label) != null);
        return details;
    }

    private static void saved(BoxDetailsActivity details) {
        // After a save the screen goes back to the settings list, where name_label shows again,
        // and idling finishes its drawing.
        waitFor(() -> details.findViewById(R.id.name_label) != null);
        idle();
    }

    @Test
    public void editsNameDescriptionAndLocation() {
        BoxDetailsActivity details = settings("anna@example.com", "feeder123");
        // The name and description editors both use the field with id name, one at a time.
        tap(details, R.id.name_label);
        type(details, R.id.name, "North Meadow");
        menu(details, R.id.action_save);
        saved(details);
        assertEquals("North Meadow", ((TextView) details.findViewById(R.id.name)).getText().toString());

        tap(details, R.id.description_label);
        // The description editor opens holding the seeded text.
        assertEquals("Corn feeder by the old barn", ((TextView) details.findViewById(R.id.name)).getText().toString());
        type(details, R.id.name, "Oats since May");
        menu(details, R.id.action_save);
        saved(details);
        assertNotNull(find(details, "Oats since May"));

        // Location permissions are granted before the location editor opens its map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(details, R.id.location_label);
        idle();
        ((ViewGroup) details.findViewById(R.id.map_container)).getChildAt(0).performClick();
        menu(details, R.id.action_save);
        saved(details);
        JsonObject box = box(NORTH_FIELD);
        assertEquals("North Meadow", box.get("displayName").getAsString());
        assertEquals("Oats since May", box.get("description").getAsString());
        // The check is only that the stored latitude moved more than 0.001 away from 63.8258.
        assertNotEquals(63.8258, box.get("latitude").getAsDouble(), 0.001);
    }

    @Test
    public void editsPicture() throws Exception {
        // The picture flow gets the camera and storage permissions, plus a gallery that answers
        // ACTION_GET_CONTENT for images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery";
        gallery.activityInfo.name = "Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        BoxDetailsActivity details = settings("anna@example.com", "feeder123");
        tap(details, R.id.picture_label);
        // The picker opens by itself; the person picks a photo from the gallery.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // Tapping the picture label starts a chooser at once.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File photo = new File(details.getCacheDir(), "stand.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A real 8 by 8 JPEG is written so that the picked file reads as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The chooser's result is handed back by hand with the file's Uri, as a gallery would
        // answer.
        shadowOf(details).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        menu(details, R.id.action_save);
        saved(details);

        String url = box(NORTH_FIELD).get("imageUrl").getAsString();
        // The stored image URL must sit under the test server's blob serving path.
        assertTrue(url, url.startsWith(server.baseUrl() + "/blob/serve/"));
        assertTrue(details.findViewById(R.id.feeder_image).isShown());
    }

    @Test
    public void editsModelAndLampDutyCycle() {
        BoxDetailsActivity details = settings("anna@example.com", "feeder123");
        tap(details, R.id.config_label);
        tap(details, R.id.feeder);
        // The model list has three rows, and tapping index 2 stores model id 3 and shows Tower
        // 120.
        waitFor(() -> list(details, R.id.feeder_recycler) != null && list(details, R.id.feeder_recycler).getChildCount() == 3);
        tapRow(details, R.id.feeder_recycler, 2);
        assertNotNull(find(details, "Tower 120"));
        tap(details, R.id.lamp_duty_cycle_holder);
        SeekBar slider = dialog().findViewById(R.id.lamp_duty_cycle_slider);
        // The slider opens at the seeded duty cycle of 60.
        assertEquals(60, slider.getProgress());
        slider.setProgress(40);
        confirm();
        menu(details, R.id.action_save);
        saved(details);

        assertEquals(3, box(NORTH_FIELD).get("feederModelId").getAsInt());
        assertEquals(40, box(NORTH_FIELD).get("lampDutyCycle").getAsInt());
    }

    @Test
    public void switchesPrivateModeAndNotificationLevel() {
        BoxDetailsActivity details = settings("anna@example.com", "feeder123");
        tap(details, R.id.privateSwitch);
        // The switch saves by itself, with no save menu item, so only the server's copy is
        // awaited.
        waitFor(() -> box(NORTH_FIELD).get("private").getAsBoolean());

        tap(details, R.id.pushNotificationsLevel);
        // The level dialog is a DialogFragment found by its tag, and its Dialog holds the radio
        // buttons and the save button.
        Dialog level = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("pushNotificationLevelDialog")).getDialog();
        level.findViewById(R.id.rbNotificationsOff).performClick();
        level.findViewById(R.id.btnSave).performClick();
        waitFor(() -> find(details, details.getString(R.string.push_notification_level_off)) != null);
        // Off is stored as OFF and shown with the off label.
        assertEquals("OFF", box(NORTH_FIELD).get("pushNotificationLevel").getAsString());
    }

    @Test
    public void theConfigurationShowsAPrivateFeedersPrivateMode() throws Exception {
        // The server's first box is made private before the screen opens.
        editServer(db -> db.getAsJsonArray("boxes").get(0).getAsJsonObject().addProperty("private", true));
        BoxDetailsActivity details = settings("anna@example.com", "feeder123");
        tap(details, R.id.config_label);
        assertTrue(((CompoundButton) details.findViewById(R.id.swPrivateMode)).isChecked());
    }

    @Test
    public void removesTheFeederAndClosesItsDashboard() {
        BoxDetailsActivity details = settings("anna@example.com", "feeder123");
        tap(details, R.id.remove_box);
        confirm();
        // Removal ends in the details screen finishing, and the feeder is then gone from the
        // server.
        waitFor(details::isFinishing);
        assertNull(box(NORTH_FIELD));
    }

    @Test
    public void aManagerMayEditButNotRemoveOrMakePrivate() {
        BoxDetailsActivity details = settings("erik@example.com", "hunter456");
        // With the second account, the notification level stays while removal and private mode are
        // hidden.
        assertTrue(details.findViewById(R.id.pushNotificationsLevel).isShown());
        assertFalse(details.findViewById(R.id.remove_box).isShown());
        assertFalse(details.findViewById(R.id.privateMode).isShown());
        // Tapping the hidden remove button must still open no dialog.
        tap(details, R.id.remove_box);
        assertNull(dialog());
    }
}
