/*
 * Tests a feeder's subscription screen, reached from the dashboard of box BOX, against that box's
 * stored record. open() signs in and starts BoxDetailsActivity. It waits for the subscription tile
 * to show, taps it, and waits until both tiers, PLUS and BASIC, are listed. fragment() returns the
 * subscription fragment in R.id.container, and box() returns the stored box record. Renewal and
 * tier changes are declined and leave the stored subscription unchanged. Pausing toggles
 * isSubscriptionPaused, and a locked feature leads to the same tier list.
 */
package se.tormerio.feeder.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;
import se.tormerio.feeder.ui.box.details.subscription.SubscriptionFragment;

/** A feeder's subscription: its options, renewing and paying, changing tier, pausing. */
public class SubscriptionTest extends PaymentsTest {

    /**
     * Box id used by every test; the intent and the box() lookup must agree on it.
     */
    private static final String BOX = "356938035643809";
    private BoxDetailsActivity activity;

    private BoxDetailsActivity start(Intent intent) {
        return Robolectric.buildActivity(BoxDetailsActivity.class, intent).setup().get();
    }

    /** Opens the feeder's dashboard and taps its subscription tile. */
    private void open() {
        signIn("anna@example.com", "feeder123");
        activity = start(BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), BOX));
        // The tile can be absent or hidden until the box has loaded, so both conditions are
        // checked.
        waitFor(() -> activity.findViewById(R.id.subscriptionLayout) != null && activity.findViewById(R.id.subscriptionLayout).isShown());
        activity.findViewById(R.id.subscriptionLayout).performClick();
        waitFor(() -> texts(activity).contains("PLUS") && texts(activity).contains("BASIC"));
    }

    private SubscriptionFragment fragment() {
        return (SubscriptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private JsonObject box() {
        for (var b : server.state().getAsJsonArray("boxes")) {
            if (b.getAsJsonObject().get("id").getAsString().equals(BOX)) return b.getAsJsonObject();
        }
        // Fails the test if the server holds no box with that id.
        throw new AssertionError();
    }

    @Test
    public void renewingThePlanIsPaidThroughTheDropInAndDeclined() {
        open();
        waitFor(() -> fragment().getUser() != null);
        // The current plan (PLUS) is the renewal and comes selected.
        shadowOf(activity).clickMenuItem(R.id.subscriptionAction);
        waitForDialog(activity.getString(R.string.subscription_renewal_confirmation));
        press(OK);
        waitForDialog(activity.getString(R.string.failure_payment_long_description));
        // After the declined payment the stored status is still EXPIRED.
        assertEquals("EXPIRED", box().getAsJsonObject("subscription").get("subscriptionStatus").getAsString());
    }

    @Test
    public void changingToAnotherTierIsDeclined() {
        open();
        ViewGroup list = activity.findViewById(R.id.subscriptionList);
        row(list, "BASIC").performClick();
        shadowOf(activity).clickMenuItem(R.id.subscriptionAction);
        // The confirmation names the chosen tier through the string's format argument.
        waitForDialog(activity.getString(R.string.box_subscription_migrate_alert_message, "BASIC"));
        press(OK);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("402")));
        assertEquals("feeder-plus-12m", box().getAsJsonObject("subscription").get("subscriptionInfoId").getAsString());
    }

    @Test
    public void pausesAndResumes() {
        open();
        // One button both pauses and resumes. Its label switches between pause_sub and resume_sub,
        // and the waits use that label to know the server has replied.
        View button = activity.findViewById(R.id.pauseOrResumeTier);
        button.performClick();
        waitFor(() -> texts(activity).contains(activity.getString(R.string.resume_sub)));
        assertTrue(box().get("isSubscriptionPaused").getAsBoolean());
        button.performClick();
        waitFor(() -> texts(activity).contains(activity.getString(R.string.pause_sub)));
        assertEquals(false, box().get("isSubscriptionPaused").getAsBoolean());
    }

    @Test
    public void aLockedFeatureOffersTheUpgradeScreen() {
        signIn("anna@example.com", "feeder123");
        ActivityController<BoxDetailsActivity> dashboard = Robolectric.buildActivity(BoxDetailsActivity.class,
                BoxDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), BOX)).setup();
        waitFor(() -> dashboard.get().findViewById(R.id.remoteControlContainer) != null);
        dashboard.get().findViewById(R.id.remoteControlContainer).performClick();
        waitForDialog(dashboard.get().getString(R.string.tier_alert_dialog_upgrade_message));
        press(OK);
        // peek is used rather than get so that the intent stays queued for getNextStartedActivity
        // below.
        waitFor(() -> shadowOf(dashboard.get()).peekNextStartedActivity() != null);
        Intent upgrade = shadowOf(dashboard.get()).getNextStartedActivity();
        dashboard.pause().stop();
        // start always builds a BoxDetailsActivity, here from the upgrade intent, which shows the
        // same PLUS and BASIC list as open().
        activity = start(upgrade);
        waitFor(() -> texts(activity).contains("PLUS") && texts(activity).contains("BASIC"));
    }
}
