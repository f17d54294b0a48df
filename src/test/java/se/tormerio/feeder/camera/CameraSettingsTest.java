/*
 * Drives the camera settings screens end to end against the test server. Each test signs in, opens
 * a camera's details screen, taps its settings tile and then starts whichever screen that tap
 * launched. Camera B8NC3R yields CameraSettingsActivity and K7Q2MX yields
 * NGCameraSettingsActivity, as the first two tests assert. Edits go through rows, dialogs and
 * fragments the way a person makes them. Each result is checked in the server's stored JSON
 * through camera and on screen through texts. The details field is shared so that a test can later
 * hand the settings screen's result back to it.
 */
package se.tormerio.feeder.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.camera.details.CameraSettingsActivity;
import se.tormerio.feeder.camera.details.NGCameraSettingsActivity;
import se.tormerio.feeder.rest.FeederApi;

/** A camera's settings, classic and NG, and removing a camera, from the details screen's settings tile. */
public class CameraSettingsTest extends CameraScreens {

    /**
     * Set by tapSettings and kept for the whole test, so the settings screen can be started from
     * it and its result fed back to it. It is null until tapSettings runs.
     */
    private CameraDetailsActivity details;

    /** Signs in, opens the camera's details and taps the settings tile, which starts the settings screen. */
    private void tapSettings(String email, String password, String cameraId) {
        signIn(email, password);
        details = details(cameraId);
        details.findViewById(R.id.settings).performClick();
        // Waiting until the tap's intent is recorded keeps next(details) from failing its "no
        // activity started" assertion. It also lets the turned-screen test build the screen itself
        // from that intent.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
    }

    /**
     * Leaves details set and returns the started screen, whose class comes from the intent, so
     * callers check its type with instanceof.
     */
    private Activity openSettings(String email, String password, String cameraId) {
        tapSettings(email, password, cameraId);
        return next(details);
    }

    /**
     * Scans the server's stored cameras array for the id and so reflects any save. Returns null
     * once the camera is gone, which the removal test asserts.
     */
    private JsonObject camera(String id) {
        for (var c : server.state().getAsJsonArray("cameras")) if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        return null;
    }

    /**
     * Settles the main thread first so that the dialog opened by the preceding click exists. The
     * cast holds only for an AppCompat AlertDialog.
     */
    private static AlertDialog shownDialog() {
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void renamesAClassicCamera() {
        Activity settings = openSettings("erik@example.com", "hunter456", "B8NC3R");
        assertTrue(settings instanceof CameraSettingsActivity);
        waitFor(() -> texts(settings).contains("Spruce Hill"));
        // The row is found by its header text and then climbs to the clickable parent.
        row(settings, "Name:").performClick();
        settle();
        DialogFragment edit = (DialogFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("SettingsEdit");
        ((EditText) edit.requireView().findViewById(R.id.value)).setText("Spruce Ridge");
        edit.requireView().findViewById(R.id.saveButton).performClick();

        // Both must hold: the server's displayName changes, then the screen shows the new name.
        waitFor(() -> "Spruce Ridge".equals(camera("B8NC3R").get("displayName").getAsString()));
        waitFor(() -> texts(settings).contains("Spruce Ridge"));
    }

    @Test
    public void savesAnNgCamerasConfigurationFromTheServersOptions() {
        Activity settings = openSettings("anna@example.com", "feeder123", "K7Q2MX");
        assertTrue(settings instanceof NGCameraSettingsActivity);
        waitFor(() -> texts(settings).contains("Upload interval"));
        // Before any edit the screen shows the seeded values, so any later change on screen comes
        // from the save.
        assertTrue(texts(settings).contains("Manual"));
        assertTrue(texts(settings).contains("05:00:00"));

        // Index 1 among the upload interval choices is the one the server stores as 1h and the
        // screen then shows as Every hour.
        choose(settings, "Upload interval", 1);

        waitFor(() -> "1h".equals(camera("K7Q2MX").getAsJsonObject("configuration").get("uploadInterval").getAsString()));
        JsonObject configuration = camera("K7Q2MX").getAsJsonObject("configuration");
        // The rest of the configuration goes back unchanged.
        assertEquals("12MP", configuration.get("photoResolution").getAsString());
        // The first activity time's startTime must still read 18000 after the save.
        assertEquals(18000, configuration.getAsJsonArray("activityTimes").get(0).getAsJsonObject().get("startTime").getAsInt());
        waitFor(() -> texts(settings).contains("Every hour"));
    }

    @Test
    public void aTurnedScreenClosesTheLocationPickerThatLostItsCallback() {
        tapSettings("anna@example.com", "feeder123", "K7Q2MX");
        // The screen is built here from the recorded intent rather than through next, because
        // recreate needs the ActivityController and not the bare activity.
        ActivityController<NGCameraSettingsActivity> screen = Robolectric.buildActivity(NGCameraSettingsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        String location = screen.get().getString(R.string.location_title);
        waitFor(() -> texts(screen.get()).stream().anyMatch(shown -> shown.startsWith(location)));
        row(screen.get(), location).performClick();
        settle();
        // The location picker is showing before the turn.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("PickLocation"));

        // recreate destroys and rebuilds the activity as a rotation does. The picker must then be
        // gone from the fragment manager, not restored.
        screen.recreate();
        settle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("PickLocation"));
    }

    /** Taps the row, picks the choice and saves it. */
    private static void choose(Activity settings, String row, int choice) {
        row(settings, row).performClick();
        AlertDialog dialog = shownDialog();
        ListView choices = dialog.getListView();
        // performItemClick takes the row's view, position and id. choice serves as both the child
        // index and the adapter position.
        choices.performItemClick(choices.getChildAt(choice), choice, choices.getItemIdAtPosition(choice));
        // The positive button is what saves the picked choice.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void savesTheVideoLengthOfAVideoMode() {
        Activity settings = openSettings("anna@example.com", "feeder123", "K7Q2MX");
        String videoLength = settings.getString(R.string.configuration_video_length);
        waitFor(() -> texts(settings).contains("Upload interval"));
        // Index 2 among the photo mode choices is a video mode, after which a video length row
        // appears.
        choose(settings, settings.getString(R.string.configuration_photo_mode_header), 2);
        waitFor(() -> texts(settings).contains(videoLength));
        choose(settings, videoLength, 1);
        // Index 1 among the video length choices is stored as the string 30 and shown as 30 s.
        waitFor(() -> "30".equals(camera("K7Q2MX").getAsJsonObject("configuration").get("videoLength").getAsString()));
        // The screen is built anew from the saved configuration: the length shows under its header.
        waitFor(() -> {
            List<String> shown = texts(settings);
            // The length's value is read as the text that comes right after its header in the
            // order texts returns.
            return shown.contains(videoLength) && "30 s".equals(shown.get(shown.indexOf(videoLength) + 1));
        });
    }

    @Test
    public void savingTheFeederChoiceUntouchedKeepsTheNgCamerasPairing() {
        Activity settings = openSettings("anna@example.com", "feeder123", "K7Q2MX");
        waitFor(() -> texts(settings).contains("North Field"));
        View paired = row(settings, settings.getString(R.string.paired_box_to_camera));
        paired.performClick();
        // The dialog is confirmed with its preselected feeder left untouched.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The screen is built anew once the server has answered.
        waitFor(() -> !paired.isAttachedToWindow());
        // Compared as a JsonPrimitive, so the id stored as a number instead of a string also
        // fails.
        assertEquals(new JsonPrimitive("356938035643809"), camera("K7Q2MX").get("boxId"));
    }

    @Test
    public void aFailedSaveTurnsThePrivateSwitchBack() throws Exception {
        Activity settings = openSettings("erik@example.com", "hunter456", "B8NC3R");
        SwitchCompat privateSwitch = settings.findViewById(R.id.privateSwitch);
        waitFor(privateSwitch::isShown);
        // Meanwhile the camera is removed on another phone.
        Thread other = new Thread(() -> ((FeederApi) KoinJavaComponent.get(FeederApi.class)).deleteCamera("B8NC3R"));
        other.start();
        other.join();

        privateSwitch.performClick();
        // The switch flips at once on tap, and the failed save must then turn it back off.
        assertTrue(privateSwitch.isChecked());
        waitFor(() -> !privateSwitch.isChecked());
    }

    @Test
    public void removesACameraAndClosesItsDetails() {
        Activity settings = openSettings("anna@example.com", "feeder123", "K7Q2MX");
        waitFor(() -> texts(settings).contains("Upload interval"));
        settings.findViewById(R.id.removeCameraButton).performClick();
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(settings::isFinishing);
        assertEquals(null, camera("K7Q2MX"));
        // details is still open here, so its closing below comes from the delivered result.
        assertFalse(details.isFinishing());
        // Robolectric does not deliver the settings screen's result to details on its own. It is
        // handed over here with the intent details started and the settings screen's result code
        // and intent.
        shadowOf(details).receiveResult(shadowOf(details).peekNextStartedActivity(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        settle();
        assertTrue(details.isFinishing());
    }
}
