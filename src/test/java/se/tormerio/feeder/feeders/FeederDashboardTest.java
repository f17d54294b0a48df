/*
 * Checks a feeder's details screen against the test server's seeded data. The screen is opened
 * either by tapping the first row of the device list or straight from an intent for a feeder id.
 * Each test waits for the settings tile to appear, then idles the main looper so the rest of the
 * screen is drawn before find searches it. The cases are the shown fields, the map marker and the
 * description page, a feeder with no expiry, an unknown state value, a failed load with a retry,
 * and a screen asked to open payments that must not stack a second payments screen when resumed.
 */
package se.tormerio.feeder.feeders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.GotBoxEvent;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.BoxMapFragment;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;
import se.tormerio.feeder.ui.box.details.subscription.SubscriptionFragment;

/** A feeder's dashboard: its status, map, description and the tiles of its features. */
public class FeederDashboardTest extends FeederScreenTest {

    @Test
    public void showsTheFeederTappedInTheDeviceList() {
        BoxActivity main = deviceList();
        tapRow(main, R.id.deviceList, 0);
        BoxDetailsActivity details = next(main, BoxDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.settingsLayout) != null);
        idle();

        // The two leading spaces are part of the name as it is shown here.
        assertNotNull(find(details, "  North Field"));
        assertNotNull(find(details, "Spinner 60"));
        assertNotNull(find(details, details.getString(R.string.battery_level_warning)));
        assertNotNull(find(details, details.getString(R.string.settings)));
        // The map page holds the feeder's marker, whose info window names the feeder.
        BoxMapFragment map = null;
        // The map is a child fragment of the fragment tagged BOX_DETAILS_TAG, not of the activity.
        // If none is a BoxMapFragment, map stays null and the click below throws.
        for (Fragment f : details.getSupportFragmentManager().findFragmentByTag("BOX_DETAILS_TAG").getChildFragmentManager().getFragments()) {
            if (f instanceof BoxMapFragment) map = (BoxMapFragment) f;
        }
        ((ViewGroup) map.getView()).getChildAt(0).performClick();
        // After the marker's click the name appears inside the map view, without the leading
        // spaces.
        assertNotNull(find(map.getView(), "North Field"));
        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 of the pager holds the description, and idling lets the page change lay out
        // before find runs.
        idle();
        assertNotNull(find(details, "Corn feeder by the old barn"));
    }

    @Test
    public void aFeederWithoutASubscriptionShowsNoExpiry() {
        signIn("anna@example.com", "feeder123");
        BoxDetailsActivity details = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), "356938035643817")).setup().get();
        waitFor(() -> details.findViewById(R.id.settingsLayout) != null);
        idle();
        assertNotNull(find(details, "  Oak Ridge"));
        // The expiry view stays in the layout but hidden, so isShown, not a null check, tells that
        // it is left out.
        assertFalse(details.findViewById(R.id.expireText).isShown());
    }

    @Test
    public void aFeederInAStateTheAppDoesNotKnowStillOpens() throws Exception {
        // A newer backend reports a state added after this app's release.
        editServer(db -> db.getAsJsonArray("boxes").get(0).getAsJsonObject().addProperty("state", 6));
        signIn("anna@example.com", "feeder123");
        BoxDetailsActivity details = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), NORTH_FIELD)).setup().get();
        waitFor(() -> details.findViewById(R.id.settingsLayout) != null);
        idle();
        // Passing means the unknown state value did not stop the screen from drawing the feeder's
        // name.
        assertNotNull(find(details, "  North Field"));
    }

    @Test
    public void offersARetryWhenTheFeederCannotBeLoaded() {
        signIn("anna@example.com", "feeder123");
        BoxDetailsActivity details = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), "356938035640000")).setup().get();
        // Loading this id fails, and the screen then stays open with the retry button and the
        // failure text.
        waitFor(() -> details.findViewById(R.id.retry).isShown());
        assertNotNull(find(details, details.getString(R.string.fail_get_box)));
        assertFalse(details.isFinishing());
    }

    @Test
    public void opensThePaymentsOnlyOnceWhenAskedTo() {
        signIn("anna@example.com", "feeder123");
        // The true third argument asks the screen to open payments, which shows as a
        // SubscriptionFragment in the container.
        ActivityController<BoxDetailsActivity> controller = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), NORTH_FIELD, true)).setup();
        BoxDetailsActivity details = controller.get();
        waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SubscriptionFragment);
        // Coming back to the screen reloads the feeder, which stacks no second payments screen.
        Fragment shown = details.getSupportFragmentManager().findFragmentById(R.id.container);
        List<GotBoxEvent> loads = new ArrayList<>();
        Bus bus = KoinJavaComponent.get(Bus.class);
        // A subscriber on the app's bus records each GotBoxEvent, so the checks wait until the
        // reload after resume has arrived.
        bus.register(new Object() {
            @Subscribe public void loaded(GotBoxEvent event) { loads.add(event); }
        });
        // pause then resume stands for coming back to the screen.
        controller.pause().resume();
        waitFor(() -> !loads.isEmpty());
        idle();
        // One back stack entry and the same fragment instance mean the reload added no second
        // payments screen.
        assertEquals(1, details.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(shown, details.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
