/*
 * Feature tests of two dashboard actions and of locking feeders through the Otto bus. The test-run
 * tests confirm a dialog opened from the calibrate tile and check the success or refusal message
 * and the server's latestTestRunDate. The lock test posts LockUnlockBoxEvent for three boxes and
 * collects the answers in an Answers subscriber, waiting for each answer before posting the next
 * so that the answers line up with the requests by index.
 */
package se.tormerio.feeder.boxfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.BoxLockFailEvent;
import se.tormerio.feeder.events.BoxLockedEvent;
import se.tormerio.feeder.events.LockUnlockBoxEvent;
import se.tormerio.feeder.rest.FeederRepository;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

/** The test run from the dashboard, and locking or unlocking a feeder by a caller. */
public class TestRunAndLockTest extends FeederFeatureTest {

    /**
     * Ids of fixture feeders: OAK_RIDGE belongs to the signed-in user, and ERIKS_LAKE_STAND
     * belongs to another user.
     */
    static final String OAK_RIDGE = "356938035643817";
    static final String ERIKS_LAKE_STAND = "356938035643825";

    private AlertDialog confirmTestRun(BoxDetailsActivity dashboard) {
        click(dashboard.findViewById(R.id.calibrateLayout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void testRunsAFeeder() {
        BoxDetailsActivity dashboard = dashboard(NORTH_FIELD);
        click(confirmTestRun(dashboard).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> showsText(dashboard, R.string.test_box_success));
        // A successful run records latestTestRunDate on the box.
        assertTrue(box(NORTH_FIELD).has("latestTestRunDate"));
        TextView status = dashboard.findViewById(R.id.test_box_status);
        waitFor(() -> status.getText().toString().endsWith(dashboard.getString(R.string.successful_test)));
    }

    @Test
    public void aRefusedTestRunIsReported() throws Exception {
        BoxDetailsActivity dashboard = dashboard(NORTH_FIELD);
        AlertDialog dialog = confirmTestRun(dashboard);
        editBox(NORTH_FIELD, box -> box.addProperty("userId", 3)); // meanwhile the feeder changed hands
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> showsText(dashboard, R.string.test_box_fail_to_initiate));
        // A refused run leaves no latestTestRunDate on the box.
        assertFalse(box(NORTH_FIELD).has("latestTestRunDate"));
    }

    /** What a caller hears back from the repository. */
    public static class Answers {
        /**
         * Answers are kept in arrival order, so an index matches the order of the posts.
         */
        final List<Object> heard = new ArrayList<>();

        @Subscribe public void locked(BoxLockedEvent e) { heard.add(e); }

        @Subscribe public void failed(BoxLockFailEvent e) { heard.add(e); }
    }

    @Test
    public void locksAndUnlocksFeeders() {
        signIn("anna@example.com", "feeder123");
        // The returned instance is discarded; the call only makes Koin create the repository
        // before any lock event is posted.
        KoinJavaComponent.get(FeederRepository.class);
        Bus bus = KoinJavaComponent.get(Bus.class);
        Answers answers = new Answers();
        bus.register(answers);

        bus.post(new LockUnlockBoxEvent(NORTH_FIELD, true));
        waitFor(() -> answers.heard.size() == 1);
        assertTrue(((BoxLockedEvent) answers.heard.get(0)).isLock());
        // The lock is checked both in the event's flag and in the server's stored isLocked.
        assertTrue(box(NORTH_FIELD).get("isLocked").getAsBoolean());

        bus.post(new LockUnlockBoxEvent(OAK_RIDGE, false));
        waitFor(() -> answers.heard.size() == 2);
        assertFalse(((BoxLockedEvent) answers.heard.get(1)).isLock());
        assertFalse(box(OAK_RIDGE).get("isLocked").getAsBoolean());

        // Another user's feeder: the server refuses.
        bus.post(new LockUnlockBoxEvent(ERIKS_LAKE_STAND, true));
        waitFor(() -> answers.heard.size() == 3);
        assertEquals(BoxLockFailEvent.class, answers.heard.get(2).getClass());
        // A refusal posts BoxLockFailEvent, and the box's stored isLocked stays false.
        assertFalse(box(ERIKS_LAKE_STAND).get("isLocked").getAsBoolean());
    }
}
