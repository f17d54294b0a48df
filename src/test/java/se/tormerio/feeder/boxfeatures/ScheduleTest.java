/*
 * Robolectric feature tests of the schedule editor for North Field, each starting from the
 * dashboard's schedule tile against the fake server. Tests add a feeding offset from sunset,
 * disable one event and delete another, hit the tier's event limit, recreate the activity, clamp a
 * short lamp duration, fill in missing stored durations, and retry after a failed save. The
 * helpers wait on screen state, such as a list adapter, a view being shown or a string being on
 * screen, rather than on fixed delays. The assertions then read the schedule array the server
 * stored for the box. Rows are addressed by adapter position, and the fixture holds three events,
 * with the lamp event at position 2.
 */
package se.tormerio.feeder.boxfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.details.schedule.ScheduleActivity;

/** Editing a feeder's feeding and lamp schedule. */
public class ScheduleTest extends FeederFeatureTest {

    private ScheduleActivity openSchedule() {
        // next returns the ScheduleActivity that the tile click started, so the dashboard must
        // have clicked the tile first.
        ScheduleActivity schedule = next(dashboardWithTile(), ScheduleActivity.class);
        loaded(schedule);
        return schedule;
    }

    /** Waits until the screen lists the schedule. */
    private static void loaded(ScheduleActivity schedule) {
        // The list may exist before its adapter, and the tests count items through the adapter, so
        // both must be ready.
        waitFor(() -> events(schedule) != null && events(schedule).getAdapter() != null);
    }

    private se.tormerio.feeder.ui.box.details.BoxDetailsActivity dashboardWithTile() {
        var dashboard = dashboard(NORTH_FIELD);
        click(dashboard.findViewById(R.id.schedule));
        return dashboard;
    }

    private static RecyclerView events(ScheduleActivity schedule) {
        return schedule.findViewById(R.id.events);
    }

    private JsonArray savedSchedule() {
        return box(NORTH_FIELD).getAsJsonArray("schedule");
    }

    @Test
    public void addsAFeedingAtAnOffsetFromSunset() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        ScheduleActivity schedule = openSchedule();
        // The fixture schedule starts with three events.
        assertEquals(3, events(schedule).getAdapter().getItemCount());

        click(schedule.findViewById(R.id.add_feeder_schedule));
        waitFor(() -> shown(schedule.findViewById(R.id.offset)));
        click(schedule.findViewById(R.id.offset));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) picker.findViewById(R.id.offset_type_group)).check(R.id.sunset);
        ((NumberPicker) picker.findViewById(R.id.offset_sign)).setValue(0);
        ((NumberPicker) picker.findViewById(R.id.offset_h)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.offset_min)).setValue(6);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The offset field ends with the word for sunset only once the dialog's choice has been
        // applied.
        waitFor(() -> ((TextView) schedule.findViewById(R.id.offset)).getText().toString().endsWith(schedule.getString(R.string.sunset)));
        ((SeekBar) schedule.findViewById(R.id.duration_seekbar)).setProgress(7);
        shadowOf(schedule).clickMenuItem(R.id.action_save);

        // The new event is appended after the three existing ones, at index 3.
        waitFor(() -> savedSchedule().size() == 4);
        JsonObject added = savedSchedule().get(3).getAsJsonObject();
        assertEquals(0, added.get("eventType").getAsInt());
        assertEquals(1, added.get("scheduleType").getAsInt());
        assertEquals(1, added.get("offsetType").getAsInt());
        // A sign picker value of 0 produced a negative offset here, so 0 selects the minus side.
        assertEquals(-5400, added.get("offset").getAsLong());
        assertEquals(10, added.get("duration").getAsLong());
        waitFor(() -> events(schedule) != null && events(schedule).getAdapter().getItemCount() == 4);
        assertTrue(showsText(schedule, R.string.saved_schedule));
    }

    @Test
    public void disablesOneEventAndDeletesAnother() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        ScheduleActivity schedule = openSchedule();
        // Clicking the enabled control on row 1 toggles that event off.
        click(row(schedule, 1).findViewById(R.id.enabled));
        shadowOf(schedule).clickMenuItem(R.id.action_save);
        waitFor(() -> !savedSchedule().get(1).getAsJsonObject().get("isEnabled").getAsBoolean());

        // Row 2 is addressed only after the saved schedule has been loaded again, since the save
        // rebuilds the list.
        reloaded(schedule);
        click(row(schedule, 2).findViewById(R.id.event));
        waitFor(() -> shown(schedule.findViewById(R.id.delete_button)));
        click(schedule.findViewById(R.id.delete_button));
        // The schedule drops from three events to two.
        waitFor(() -> savedSchedule().size() == 2);
        // The event left at index 1 has type 0, a feeding, so the deleted row 2 was the lamp
        // event.
        assertEquals(0, savedSchedule().get(1).getAsJsonObject().get("eventType").getAsInt());
    }

    /** After a save, the screen shows the schedule loaded again. */
    private static void reloaded(ScheduleActivity schedule) {
        waitFor(() -> showsText(schedule, R.string.saved_schedule));
        // The progress bar is removed and row 0 is bound before any row is clicked.
        waitFor(() -> schedule.findViewById(R.id.progress_bar) == null && row(schedule, 0) != null);
    }

    private static View row(ScheduleActivity schedule, int position) {
        RecyclerView.ViewHolder holder = events(schedule).findViewHolderForAdapterPosition(position);
        // Returns null for a position whose view is not bound yet, which the waits above use as
        // "not loaded".
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void refusesEventsBeyondTheTiersLimit() throws Exception {
        // Half of the limit goes to each type: two feedings are all that four allow.
        paid(NORTH_FIELD, "schedules", "4", "astro", "enabled");
        ScheduleActivity schedule = openSchedule();
        click(schedule.findViewById(R.id.add_feeder_schedule));
        // The fixture's feedings already fill their half of a limit of four, so adding a feeding
        // shows the limit message and opens no editor; a delete button would mean one had opened.
        waitFor(() -> showsText(schedule, R.string.max_events_reached));
        assertFalse(shown(schedule.findViewById(R.id.delete_button)));

        click(schedule.findViewById(R.id.add_lamp_schedule));
        // Lamp events have their own half of the limit, so a lamp can still be added.
        waitFor(() -> shown(schedule.findViewById(R.id.duration_h_m_s)));
    }

    @Test
    public void aTurnedScreenStillAddsEventsUpToTheTiersLimit() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        ActivityController<ScheduleActivity> screen = Robolectric.buildActivity(ScheduleActivity.class,
                shadowOf(dashboardWithTile()).getNextStartedActivity()).setup();
        loaded(screen.get());
        screen.recreate();
        ScheduleActivity schedule = screen.get();
        // The recreated instance has to load the schedule again before adding works.
        loaded(schedule);

        click(schedule.findViewById(R.id.add_feeder_schedule));
        waitFor(() -> shown(schedule.findViewById(R.id.offset)));
    }

    /** Opens the lamp event's duration picker. */
    private static AlertDialog lampDurationPicker(ScheduleActivity schedule) {
        click(row(schedule, 2).findViewById(R.id.event));
        waitFor(() -> shown(schedule.findViewById(R.id.duration_h_m_s)));
        click(schedule.findViewById(R.id.duration_h_m_s));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        return picker;
    }

    @Test
    public void raisesALampDurationBelowTheMinimum() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        ScheduleActivity schedule = openSchedule();
        AlertDialog picker = lampDurationPicker(schedule);
        ((NumberPicker) picker.findViewById(R.id.hours)).setValue(0);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> texts(schedule.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(schedule.getString(R.string.min_duration_is))));

        shadowOf(schedule).clickMenuItem(R.id.action_save);
        // The clamped lamp duration is stored as 1.
        waitFor(() -> savedSchedule().get(2).getAsJsonObject().get("duration").getAsLong() == 1);
    }

    @Test
    public void editsAFeedingWithoutAStoredDuration() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        // The duration key is removed from the first feeding so that the editor must supply a
        // default.
        editBox(NORTH_FIELD, box -> box.getAsJsonArray("schedule").get(0).getAsJsonObject().remove("duration"));
        ScheduleActivity schedule = openSchedule();
        click(row(schedule, 0).findViewById(R.id.event));
        waitFor(() -> shown(schedule.findViewById(R.id.duration_seekbar)));

        shadowOf(schedule).clickMenuItem(R.id.action_save);
        waitFor(() -> savedSchedule().get(0).getAsJsonObject().has("duration"));
        // Saving without touching the seekbar stores a default feeding duration of 3.
        assertEquals(3, savedSchedule().get(0).getAsJsonObject().get("duration").getAsLong());
    }

    @Test
    public void picksADurationForALampWithoutAStoredOne() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        editBox(NORTH_FIELD, box -> box.getAsJsonArray("schedule").get(2).getAsJsonObject().remove("duration"));
        ScheduleActivity schedule = openSchedule();
        // The picker opens at the lamp's default of 15 minutes.
        AlertDialog picker = lampDurationPicker(schedule);
        assertEquals(15, ((NumberPicker) picker.findViewById(R.id.minutes)).getValue());
    }

    @Test
    public void aFailedSaveOffersARetry() throws Exception {
        paid(NORTH_FIELD, "schedules", "12", "astro", "enabled");
        ScheduleActivity schedule = openSchedule();
        // Row 0 is toggled so that a successful retry shows up as isEnabled false on the server.
        click(row(schedule, 0).findViewById(R.id.enabled));
        synchronized (server) {
            // The server answers once the saving screen is up; meanwhile anna lost the feeder.
            shadowOf(schedule).clickMenuItem(R.id.action_save);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The owner id is changed to 3 after the save has been sent, so the save is refused.
            editBox(NORTH_FIELD, box -> box.addProperty("userId", 3));
        }
        waitFor(() -> showsText(schedule, R.string.failed_to_save_schedule) && shown(schedule.findViewById(R.id.retry)));

        // Ownership is given back to user 1 before the retry, so the second attempt succeeds.
        editBox(NORTH_FIELD, box -> box.addProperty("userId", 1));
        click(schedule.findViewById(R.id.retry));
        waitFor(() -> !savedSchedule().get(0).getAsJsonObject().get("isEnabled").getAsBoolean());
    }
}
