/*
 * Checks the main screen's navigation drawer. openDrawer first asserts that the action bar shows
 * its home button, then toggleDrawer taps it and steps frames until the drawer has slid fully
 * open. One test taps each account entry in turn and checks which screen starts, using leftByUp on
 * the screens that Up should finish. The other test signs in a user with a pending invitation,
 * checks that the shares badge is visible, and closes the drawer with a second tap.
 */
package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.ChangePasswordActivity;
import se.tormerio.feeder.ui.UserActivity;
import se.tormerio.feeder.ui.accessShare.AccessShareActivity;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.login.LoginActivity;
import se.tormerio.feeder.ui.paymentMethods.PaymentMethodsActivity;
import se.tormerio.feeder.ui.view.subscriptionOverview.SubscriptionOverviewActivity;

public class BoxActivityTest extends MainScreenTest {

    /** Opens the drawer with the action bar's home button, which every section leaves shown. */
    private static BoxActivity openDrawer(BoxActivity activity) {
        // The drawer is reached only through the home button, so its display bit must be set in
        // the action bar's options.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        toggleDrawer(activity);
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        return activity;
    }

    private static void toggleDrawer(BoxActivity activity) {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Robolectric draws no frames, and the drawer slides a step on each: run its frames.
        for (int frame = 0; frame < 30; frame++) {
            // computeScroll moves the slide one step per frame; 30 frames of 16 ms give 480 ms of
            // simulated time for the slide to finish.
            activity.binding.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static void leftByUp(Activity screen) {
        shadowOf(screen).clickMenuItem(android.R.id.home);
        // Up must finish the account screen instead of starting another one, which isFinishing
        // confirms.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDrawerShowsTheUserAndStartsTheAccountScreensWhichUpLeaves() {
        BoxActivity activity = openDrawer(open("anna@example.com", "feeder123"));
        waitFor(() -> find(activity, "anna@example.com") != null);
        // This user has no pending invitation, so the badge stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.share_devices_badge).getVisibility());

        tap(activity, activity.getString(R.string.modify_profile));
        leftByUp(next(activity, UserActivity.class));
        tap(activity, activity.getString(R.string.change_password));
        leftByUp(next(activity, ChangePasswordActivity.class));
        tap(activity, activity.getString(R.string.access_share));
        // Access sharing and subscriptions are only checked to start, with no device id to
        // compare.
        started(activity, AccessShareActivity.class, null);
        tap(activity, activity.getString(R.string.payment_method_label));
        leftByUp(next(activity, PaymentMethodsActivity.class));
        tap(activity, activity.getString(R.string.subscriptions));
        started(activity, SubscriptionOverviewActivity.class, null);
        tap(activity, activity.getString(R.string.log_out));
        started(activity, LoginActivity.class, null);
    }

    @Test
    public void aPendingInvitationShowsOnTheSharesBadge() {
        BoxActivity activity = openDrawer(open("maja@example.com", "deer789"));
        // The badge text "1" counts this user's single pending invitation.
        waitFor(() -> find(activity, "1") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_devices_badge).getVisibility());
        // A second tap on home closes the drawer through the same frame stepping.
        toggleDrawer(activity);
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }
}
