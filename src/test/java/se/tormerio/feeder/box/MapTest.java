/*
 * Checks the map tab: after sign-in and a tap on the map item, the test waits for the map
 * container to hold one group with three marker views. It also checks that the bottom menu marks
 * the map item as chosen. It then clicks markers until a named device's label appears, taps that
 * label, and checks that the details screen starts with the device's id, first for a feeder and
 * then for a camera.
 */
package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

public class MapTest extends MainScreenTest {

    @Test
    public void showsMyDevicesAndOpensATappedOne() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        tap(activity, activity.getString(R.string.map));
        // Anna's devices with a place: two feeders and a camera, each a marker on the map.
        ViewGroup map = activity.findViewById(R.id.map_container);
        // Waits until markers are added: one child group that holds exactly three marker views.
        waitFor(() -> map.getChildCount() == 1 && ((ViewGroup) map.getChildAt(0)).getChildCount() == 3);
        assertTrue(activity.binding.toolbarBottom.getMenu().findItem(R.id.action_box_map).isChecked());

        ViewGroup markers = (ViewGroup) map.getChildAt(0);
        // The marker order isn't assumed: up to three markers are clicked in turn until the
        // feeder's label is shown.
        for (int i = 0; i < 3 && find(markers, "North Field") == null; i++) markers.getChildAt(i).performClick();
        tap(activity, "North Field");
        started(activity, BoxDetailsActivity.class, "356938035643809");
        // The same search is repeated for the camera's marker, since the feeder's label may still
        // be shown.
        for (int i = 0; i < 3 && find(markers, "Trail Cam East") == null; i++) markers.getChildAt(i).performClick();
        tap(activity, "Trail Cam East");
        started(activity, CameraDetailsActivity.class, "K7Q2MX");
    }
}
