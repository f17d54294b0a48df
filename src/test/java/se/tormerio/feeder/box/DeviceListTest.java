/*
 * Checks the device list on the main screen against the server's sample data. After sign-in, each
 * test waits for a known row and then checks which feeders and cameras are listed and that a tap
 * starts the right details screen with the device's id. It also checks that search text narrows
 * the list and that the add-camera menu's SIM option opens the shop. An account with no devices
 * must show an empty list with no error, while a stopped server must make a newly opened screen
 * show a snackbar.
 */
package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import com.github.clans.fab.FloatingActionMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

public class DeviceListTest extends MainScreenTest {

    @Test
    public void listsMyFeedersAndCamerasAndOpensATappedOne() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        // Once this row is shown, the list has loaded and absent names can be asserted.
        waitFor(() -> find(activity, "Photo Album") != null);
        for (String mine : new String[] {"North Field", "Oak Ridge", "Trail Cam East"}) assertNotNull(mine, find(activity, mine));
        assertNull(find(activity, "Lake Stand"));

        tap(activity, "North Field");
        started(activity, BoxDetailsActivity.class, "356938035643809");
        tap(activity, "Trail Cam East");
        // A camera opens its own details screen, keyed by its short code instead of a numeric id.
        started(activity, CameraDetailsActivity.class, "K7Q2MX");
    }

    @Test
    public void searchKeepsTheMatchingDevices() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        waitFor(() -> find(activity, "Photo Album") != null);
        tap(activity, activity.getString(R.string.search));
        EditText query = activity.findViewById(androidx.appcompat.R.id.search_src_text);
        query.setText("cam");
        // Advances the main looper by 500 ms, so that delayed filtering of the query runs before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The query "cam" keeps Trail Cam East despite its capital C, so matching ignores case;
        // North Field and Photo Album drop out.
        waitFor(() -> find(activity, "North Field") == null);
        assertNotNull(find(activity, "Trail Cam East"));
        assertNull(find(activity, "Photo Album"));
    }

    @Test
    public void theSimCardOptionOpensTheShop() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        ((FloatingActionMenu) activity.findViewById(R.id.addActionMenu)).open(false);
        // The floating menu is opened first, so the add-camera option is shown and can be tapped.
        activity.findViewById(R.id.addCamera).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks list item 1 of the dialog and confirms it; per the test's name, that item is the
        // SIM card option.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The shop intent can start after a delay, so the test waits for it before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://www.shop.example/produkt/sim-standard/", shop.getDataString());
    }

    @Test
    public void anEmptyListStaysEmptyAndAFailedLoadIsShown() {
        BoxActivity activity = open("maja@example.com", "deer789");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.deviceSwipeRefresh);
        // Refreshing turns off once the load has finished, so the row count is final.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.deviceList)).getAdapter().getItemCount());
        // An empty list is not an error, so no snackbar may appear.
        assertNull(activity.findViewById(SNACKBAR_TEXT));

        // With the server stopped, a new screen opened on the existing sign-in fails to load, and
        // its error shows as a snackbar.
        server.stop();
        BoxActivity offline = open();
        waitFor(() -> offline.findViewById(SNACKBAR_TEXT) != null);
    }

    /**
     * The text view that the Material library puts inside every snackbar; its presence marks a
     * shown snackbar.
     */
    private static final int SNACKBAR_TEXT = com.google.android.material.R.id.snackbar_text;
}
