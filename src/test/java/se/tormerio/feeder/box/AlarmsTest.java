/*
 * Checks the alarms section of the main screen: a sample user signs in, taps the alarms tab and
 * waits for the rows loaded from the server. Rows are found by device name through row, which
 * climbs from the matched text to the nearest ancestor with a click listener, so taps land on the
 * row and not on its label. The tests dismiss one alarm and check that both the list and the
 * server's stored state lose it. They open a device and its help link, and they repeat the help
 * check for a second user after editServer turns the first access right into a USER share.
 */
package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

public class AlarmsTest extends MainScreenTest {

    /** The row of the alarm of the device with this name. */
    private static View row(BoxActivity activity, String device) {
        // find gives null while the name isn't shown, and the loop below would then fail, so each
        // caller waits for the name before asking for its row.
        View view = find(activity.findViewById(R.id.alarms_recycler), device);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    @Test
    public void showsTheAlarmsOfAllMyDevicesAndDismissesOne() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        tap(activity, activity.getString(R.string.alarms));
        waitFor(() -> find(activity.findViewById(R.id.alarms_recycler), "Trail Cam East") != null);
        assertNotNull(find(activity.findViewById(R.id.alarms_recycler), "North Field"));

        // The dismiss button is looked up inside this row, so the tap dismisses this device's
        // alarm and not the alarm of a neighbouring row.
        row(activity, "North Field").findViewById(R.id.dismiss).performClick();
        waitFor(() -> find(activity.findViewById(R.id.alarms_recycler), "North Field") == null);
        // Reads the server's state directly: the first box's alarm list must now be empty, which
        // shows that the dismissal reached the server and did not only hide the row.
        assertEquals(0, server.state().getAsJsonArray("boxes").get(0).getAsJsonObject().getAsJsonArray("alarms").size());
        // The other device's alarm stays, so only the tapped alarm was removed.
        assertNotNull(find(activity.findViewById(R.id.alarms_recycler), "Trail Cam East"));
    }

    @Test
    public void anAlarmOpensItsDeviceAndItsHelp() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        tap(activity, activity.getString(R.string.alarms));
        waitFor(() -> find(activity.findViewById(R.id.alarms_recycler), "North Field") != null);

        row(activity, "North Field").performClick();
        // started checks that the next started screen is the details screen and that its first
        // extra holds this feeder's id.
        started(activity, BoxDetailsActivity.class, "356938035643809");
        // The help button sits inside the same row, and its tap starts a view intent that carries
        // a link.
        row(activity, "North Field").findViewById(R.id.help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertNotNull(help.getData());
    }

    @Test
    public void theAlarmOfADeviceSharedWithAUserOpensItsHelp() throws Exception {
        // The edit is made before sign-in, so the second user loads the feeder through a share of
        // type USER.
        editServer(db -> db.getAsJsonArray("accessRights").get(0).getAsJsonObject().addProperty("accessRightType", "USER"));
        BoxActivity activity = open("erik@example.com", "hunter456");
        tap(activity, activity.getString(R.string.alarms));
        waitFor(() -> find(activity.findViewById(R.id.alarms_recycler), "North Field") != null);

        row(activity, "North Field").findViewById(R.id.help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        // A shared device must still start the help intent, so its presence is checked before its
        // action is read.
        assertNotNull(help);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
    }
}
