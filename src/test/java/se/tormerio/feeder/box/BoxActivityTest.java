package se.tormerio.feeder.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.ChangePasswordActivity;
import se.tormerio.feeder.ui.UserActivity;
import se.tormerio.feeder.ui.accessShare.AccessShareActivity;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment;
import se.tormerio.feeder.ui.login.LoginActivity;
import se.tormerio.feeder.ui.paymentMethods.PaymentMethodsActivity;
import se.tormerio.feeder.ui.view.subscriptionOverview.SubscriptionOverviewActivity;
import se.valrira.lroi.AuthAdapter;

public class BoxActivityTest extends MainScreenTest {

    private static BoxActivity openDrawer(BoxActivity activity) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        return activity;
    }

    @Test
    public void theDrawerShowsTheUserAndStartsTheAccountScreens() {
        BoxActivity activity = openDrawer(open("anna@example.com", "feeder123"));
        waitFor(() -> find(activity, "anna@example.com") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.share_devices_badge).getVisibility());

        tap(activity, activity.getString(R.string.modify_profile));
        started(activity, UserActivity.class, null);
        tap(activity, activity.getString(R.string.change_password));
        started(activity, ChangePasswordActivity.class, null);
        tap(activity, activity.getString(R.string.access_share));
        started(activity, AccessShareActivity.class, null);
        tap(activity, activity.getString(R.string.payment_method_label));
        started(activity, PaymentMethodsActivity.class, null);
        tap(activity, activity.getString(R.string.subscriptions));
        started(activity, SubscriptionOverviewActivity.class, null);
    }

    @Test
    public void aPendingInvitationShowsOnTheSharesBadge() {
        BoxActivity activity = openDrawer(open("maja@example.com", "deer789"));
        waitFor(() -> find(activity, "1") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_devices_badge).getVisibility());
    }

    @Test
    public void signingOutLeadsToTheLogin() {
        BoxActivity activity = openDrawer(open("anna@example.com", "feeder123"));
        tap(activity, activity.getString(R.string.log_out));
        started(activity, LoginActivity.class, null);
        assertTrue(activity.isFinishing());
        AuthAdapter auth = KoinJavaComponent.get(AuthAdapter.class);
        waitFor(() -> !auth.isSignedIn());
    }

    @Test
    public void theGallerySectionOpensTheOverviewGallery() {
        BoxActivity activity = open("anna@example.com", "feeder123");
        tap(activity, activity.getString(R.string.action_overview_gallery));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OverviewGalleryFragment);
        assertFalse(activity.isFinishing());
    }
}
