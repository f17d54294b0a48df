/*
 * Robolectric tests of a camera's details screen, opened through the CameraScreens helper details
 * with a camera id after signing in. One test reads the visible texts for an NG camera's name,
 * battery, signal and usage, then follows the gallery tile. Two tests open the alarms list and
 * dismiss alarms, checking both the list's rows and the alarms array of the first camera in the
 * server state.
 */
package se.tormerio.feeder.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraAlarmsActivity;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.ui.gallery.GalleryActivity;

/** A camera's details screen, and the camera's alarms reached from it. */
public class CameraDetailsTest extends CameraScreens {

    @Test
    public void showsAnNgCamerasStatusAndLeadsToItsGallery() {
        signIn("anna@example.com", "feeder123");
        CameraDetailsActivity details = details("K7Q2MX");
        List<String> texts = texts(details);
        // The full text list is passed as the failure message, so a miss shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.contains("Trail Cam East"));
        // An NG camera shows battery and signal where others show the last image and count.
        assertTrue(texts.contains(details.getString(R.string.battery_level_critical)));
        assertTrue(texts.contains(details.getString(R.string.signal_critical)));
        // 512 of the plan's 3000 events used.
        assertTrue(texts.contains("17.07 %"));

        details.findViewById(R.id.photoGallery).performClick();
        Intent gallery = shadowOf(details).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void dismissesACamerasAlarm() {
        signIn("anna@example.com", "feeder123");
        CameraDetailsActivity details = details("K7Q2MX");
        details.findViewById(R.id.alarms).performClick();
        Activity alarms = next(details);
        assertTrue(alarms instanceof CameraAlarmsActivity);
        RecyclerView list = alarms.findViewById(R.id.alarmsList);
        // The fixture's first camera has one alarm.
        waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.alarmDismissButton).performClick();
        waitFor(() -> list.getChildCount() == 0);
        // Dismissing the row also empties the alarms array stored on the server.
        assertEquals(0, server.state().getAsJsonArray("cameras").get(0).getAsJsonObject().getAsJsonArray("alarms").size());
    }

    @Test
    public void dismissesTwoOfACamerasAlarmsOneAfterTheOther() throws Exception {
        // A second clearable alarm, with id 6, is added to the first camera before sign-in, so the
        // list opens with two rows.
        editServer(db -> db.getAsJsonArray("cameras").get(0).getAsJsonObject().getAsJsonArray("alarms")
                .add(JsonParser.parseString("{\"id\": 6, \"date\": 1797360000, \"clearable\": true}")));
        signIn("anna@example.com", "feeder123");
        CameraDetailsActivity details = details("K7Q2MX");
        details.findViewById(R.id.alarms).performClick();
        Activity alarms = next(details);
        RecyclerView list = alarms.findViewById(R.id.alarmsList);
        waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(0).findViewById(R.id.alarmDismissButton).performClick();
        // The second dismiss waits until the list has rebuilt, so it clicks the row that remains
        // rather than the view of the removed row.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.alarmDismissButton).performClick();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, server.state().getAsJsonArray("cameras").get(0).getAsJsonObject().getAsJsonArray("alarms").size());
    }
}
