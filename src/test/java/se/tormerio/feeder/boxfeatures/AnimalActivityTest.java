/*
 * Checks a feeder's animal activity screen. openAnimalActivity enables the activity sensor
 * feature, writes three visit samples into the server's sensor state, opens the dashboard and taps
 * the activity container. It then waits until the chart has bar data and the image strip shows
 * four images. The tests tap a chart bar to read its value and date and switch to hourly grouping.
 * They also use select mode to delete or save the first image, checking the server's photo list or
 * the download request.
 */
package se.tormerio.feeder.boxfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.ui.TwoWayGridView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

/** A feeder's animal activity: the sensor chart and the strip of its camera's images. */
public class AnimalActivityTest extends FeederFeatureTest {

    /** Visits reported yesterday (2 and 3) and the day before (4), at 10:00 and 11:00 UTC. */
    private BoxDetailsActivity openAnimalActivity() throws Exception {
        // The activity container opens the chart only when the feeder's subscription has
        // activitySensor enabled.
        paid(NORTH_FIELD, "activitySensor", "enabled");
        // Rounds the time down to the start of the current UTC day, then goes back one day:
        // 1,000,100 s gives 11 whole days, so 950,400, minus 86,400 = 864,000.
        long yesterday = System.currentTimeMillis() / 1000 / 86400 * 86400 - 86400;
        editServer(db -> {
            JsonArray samples = new JsonArray();
            // Offsets of 36,000 s and 39,600 s are 10:00 and 11:00; the day before gets 4 visits
            // and yesterday gets 2 and 3.
            long[][] visits = {{yesterday - 86400 + 36000, 4}, {yesterday + 36000, 2}, {yesterday + 39600, 3}};
            for (long[] v : visits) {
                JsonObject sample = new JsonObject();
                sample.addProperty("sampleDate", v[0]);
                sample.addProperty("sampleValue", v[1]);
                samples.add(sample);
            }
            // Replaces the content of the feeder's ACT sensor with these samples before the
            // dashboard loads them.
            db.getAsJsonObject("sensors").getAsJsonObject(NORTH_FIELD).getAsJsonObject("ACT").add("content", samples);
        });
        BoxDetailsActivity screen = dashboard(NORTH_FIELD);
        click(screen.findViewById(R.id.animalActivityContainer));
        waitFor(() -> chart(screen) != null && chart(screen).getBarData() != null);
        // Four strip images are expected for the feeder's camera, and the strip fills in after the
        // chart.
        waitFor(() -> chart(screen) != null && chart(screen).getBarData() != null && images(screen) == 4);
        return screen;
    }

    private static BarChart chart(BoxDetailsActivity screen) {
        return screen.findViewById(R.id.buff_sensor_bar_chart);
    }

    private static TwoWayGridView grid(BoxDetailsActivity screen) {
        return screen.findViewById(R.id.twoWayGridView);
    }

    /** The images the strip shows. */
    private static int images(BoxDetailsActivity screen) {
        // Lets 20 ms of layout run, so the grid's child count reflects the latest images.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return grid(screen).getChildCount();
    }

    private static void tapBar(BarChart chart, int index) {
        float y = chart.getHeight() / 2f;
        // Scans across the chart at mid-height until a touch point maps to the wanted bar, then
        // touches there; if no point does, it fails.
        for (float x = 0; x < chart.getWidth(); x++) {
            Highlight h = chart.getHighlightByTouchPoint(x, y);
            if (h != null && h.getXIndex() == index) {
                touch(chart, x, y);
                return;
            }
        }
        throw new AssertionError("no bar " + index);
    }

    /** Select mode, then a tap on the first image of the strip. */
    private static void selectFirstImage(BoxDetailsActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_select);
        grid(screen).performItemClick(grid(screen).getChildAt(0), 0, 0);
    }

    @Test
    public void chartsTheVisitsByTheChosenGrouping() throws Exception {
        BoxDetailsActivity screen = openAnimalActivity();
        // The daily grouping gives two bars, one for each day with samples.
        assertEquals(2, chart(screen).getBarData().getXValCount());

        // Bar 1 is yesterday, so its value is 2 + 3 = 5.
        tapBar(chart(screen), 1);
        assertEquals("5", ((TextView) screen.findViewById(R.id.value)).getText().toString());
        assertFalse(((TextView) screen.findViewById(R.id.date)).getText().toString().isEmpty());

        click(screen.findViewById(R.id.tvBarGroupingHour));
        // The hourly grouping gives three bars, one for each sample's hour.
        waitFor(() -> chart(screen).getBarData().getXValCount() == 3);
    }

    @Test
    public void deletesTheSelectedImages() throws Exception {
        BoxDetailsActivity screen = openAnimalActivity();
        selectFirstImage(screen);
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        // Confirms the delete dialog, and click idles the looper so the request starts.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> showsText(screen, R.string.delete_images_succeeded));
        waitFor(() -> images(screen) == 3);
        int left = 0;
        for (JsonElement photo : server.state().getAsJsonArray("photos")) {
            if (photo.getAsJsonObject().get("shortCode").getAsString().equals("K7Q2MX")) left++;
        }
        // Of the camera's four photos, one was selected and deleted, so three remain in the
        // server's state.
        assertEquals(3, left);
    }

    @Test
    public void savesTheSelectedImagesToDownloads() throws Exception {
        // Storage permission is granted first, so that saving goes straight to the download
        // manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoxDetailsActivity screen = openAnimalActivity();
        selectFirstImage(screen);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // One selected image gives exactly one download request, for a .jpg file.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith(".jpg"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
