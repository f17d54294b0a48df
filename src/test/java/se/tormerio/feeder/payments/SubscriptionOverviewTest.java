package se.tormerio.feeder.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.AllBoxesPaymentFragment;
import se.tormerio.feeder.ui.view.subscriptionOverview.SubscriptionOverviewActivity;

/** Paying for several feeders at once: the feeders with a subscription, a selection, and the payment. */
public class SubscriptionOverviewTest extends PaymentsTest {

    @Test
    public void payingForTheSelectedFeedersIsDeclined() throws Exception {
        // Oak Ridge, without a subscription, is listed before North Field, which has one.
        editServer(db -> db.getAsJsonArray("boxes").add(db.getAsJsonArray("boxes").remove(0)));
        signIn("anna@example.com", "feeder123");
        SubscriptionOverviewActivity activity = Robolectric.buildActivity(SubscriptionOverviewActivity.class).setup().get();
        AllBoxesPaymentFragment fragment = (AllBoxesPaymentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SubscriptionOverviewActivity.SUBSCRIPTION_FRAGMENT_TAG);
        RecyclerView list = activity.findViewById(R.id.payments_recycler);
        // Only North Field has a subscription; Oak Ridge has none, Lake Stand is Erik's.
        waitFor(() -> texts(list).contains("North Field") && fragment.getUser() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, "North Field").performClick();
        assertEquals(1, fragment.getAdapter().getSelectedItems().size());
        shadowOf(activity).clickMenuItem(R.id.action_pay);
        waitForDialog(activity.getString(R.string.failure_payment_long_description));
    }
}
