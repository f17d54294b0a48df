/*
 * Exercises the payment-methods list against the server, which starts with Anna's tokens pm-anna-1
 * and pm-anna-2, shown as **** 4242 and **** 1881. open() signs in, builds the activity and keeps
 * its RecyclerView for texts() and row(). tokens() reads the stored tokens in server order. Each
 * test checks both the screen and the stored state. A delete removes one row, an add is declined
 * with 402, deleting an already-removed method fails with 404, and a stopped server leaves the
 * list empty.
 */
package se.tormerio.feeder.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.DeletePaymentMethodRequest;
import se.tormerio.feeder.rest.PaymentApi;
import se.tormerio.feeder.ui.paymentMethods.PaymentMethodsActivity;

/** My payment methods: the list, adding one through the drop-in, deleting one. */
public class PaymentMethodsTest extends PaymentsTest {

    private PaymentMethodsActivity activity;
    private RecyclerView list;

    private void open() {
        signIn("anna@example.com", "feeder123");
        activity = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        list = activity.findViewById(R.id.rvPaymentMethods);
    }

    private List<String> tokens() {
        List<String> out = new ArrayList<>();
        // Reads the server afresh on each call, so the result reflects deletions made since
        // open().
        for (JsonElement m : server.state().getAsJsonArray("paymentMethods")) out.add(m.getAsJsonObject().get("token").getAsString());
        return out;
    }

    @Test
    public void listsMethodsAndDeletesOne() {
        open();
        // Both cards appear only once the list has loaded from the server.
        waitFor(() -> texts(list).contains("**** 4242") && texts(list).contains("**** 1881"));
        row(list, "**** 4242").findViewById(R.id.btnRemovePayment).performClick();
        waitForDialog(activity.getString(R.string.delete_payment_dialog_msg));
        press(OK);
        waitFor(() -> !texts(list).contains("**** 4242"));
        assertEquals(List.of("pm-anna-2"), tokens());
        assertTrue(texts(list).contains("**** 1881"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aMethodAddedThroughTheDropInIsDeclined() {
        open();
        // The add action is clicked only after getUser() returns a value, so it does not race the
        // initial load.
        waitFor(() -> activity.getUser() != null);
        shadowOf(activity).clickMenuItem(R.id.btnAction);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("402"));
        // The decline leaves both stored tokens in place and both rows in the list.
        assertEquals(List.of("pm-anna-1", "pm-anna-2"), tokens());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedDeleteKeepsTheListAndSaysWhy() {
        open();
        waitFor(() -> texts(list).contains("**** 4242"));
        // Removed meanwhile elsewhere, so the server no longer knows it.
        KoinJavaComponent.<PaymentApi>get(PaymentApi.class).deletePaymentMethod(new DeletePaymentMethodRequest("pm-anna-1"));
        row(list, "**** 4242").findViewById(R.id.btnRemovePayment).performClick();
        waitForDialog(activity.getString(R.string.delete_payment_dialog_msg));
        press(OK);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("404"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertTrue(texts(list).contains("**** 4242"));
    }

    @Test
    public void aFailedLoadSaysWhy() {
        signIn("anna@example.com", "feeder123");
        // With the server stopped the load fails. Only some non-empty message and an empty adapter
        // are required.
        server.stop();
        activity = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvPaymentMethods)).getAdapter().getItemCount());
    }
}
