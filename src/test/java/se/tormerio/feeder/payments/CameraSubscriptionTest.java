/*
 * Opens a camera's subscription screen the way a user would, from the camera's details, and checks
 * it against the server's first camera. open() signs in, waits for the tile to become clickable,
 * and captures the intent the click starts. It then pauses and stops the details screen before it
 * builds the subscription activity from that intent. subscription() reads the stored subscription
 * afterwards: a payment-method change is saved, while a plan change is declined with a 402 and
 * leaves the plan as it was.
 */
package se.tormerio.feeder.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.camera.details.subscription.CameraSubscriptionActivity;

/** A camera's subscription, opened from the camera's details: the plan, its payment method, a plan change. */
public class CameraSubscriptionTest extends PaymentsTest {

    private CameraSubscriptionActivity activity;

    /** Opens the camera's details and taps its subscription tile. */
    private void open() {
        signIn("anna@example.com", "feeder123");
        ActivityController<CameraDetailsActivity> details = Robolectric.buildActivity(CameraDetailsActivity.class,
                CameraDetailsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "K7Q2MX")).setup();
        // The tile holds the subscription icon.
        View tile = (View) details.get().findViewById(R.id.subscriptionNameIcon).getParent().getParent().getParent();
        waitFor(tile::isClickable);
        tile.performClick();
        Intent intent = shadowOf(details.get()).getNextStartedActivity();
        // Pausing and stopping the details screen follows the order in which it would go to the
        // background before the next screen starts.
        details.pause().stop();
        activity = Robolectric.buildActivity(CameraSubscriptionActivity.class, intent).setup().get();
        // The plan name and the masked card both come from the server, so together they mark a
        // fully loaded screen.
        waitFor(() -> texts(activity).contains("Camera SIM, unlimited") && texts(activity).contains("**** 4242"));
    }

    private JsonObject subscription() {
        return server.state().getAsJsonArray("cameras").get(0).getAsJsonObject().getAsJsonObject("subscription");
    }

    @Test
    public void showsThePlanAndChangesItsPaymentMethod() {
        open();
        assertTrue(texts(activity).contains("98.75"));
        activity.findViewById(R.id.paymentMethodContainer).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SubscriptionPaymentMethodDialog") != null);
        View picker = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SubscriptionPaymentMethodDialog")).requireView();
        ((NumberPicker) picker.findViewById(R.id.numberPickerControl)).setValue(1);
        picker.findViewById(R.id.btnNumberPickerSet).performClick();
        shadowOf(activity).clickMenuItem(R.id.onSubscriptionMigration);
        waitForDialog(activity.getString(R.string.change_camera_subscription_payment_success_msg));
        assertEquals("pm-anna-2", subscription().get("paymentMethodToken").getAsString());
    }

    @Test
    public void changingThePlanIsDeclined() {
        open();
        ViewGroup list = activity.findViewById(R.id.subscriptionsList);
        row(list, "Camera SIM, unlimited").performClick();
        shadowOf(activity).clickMenuItem(R.id.onSubscriptionMigration);
        waitForDialog(activity.getString(R.string.subscription_change_confirmation));
        press(OK);
        waitFor(() -> texts(activity).stream().anyMatch(t -> t.startsWith("402")));
        // After the 402 the progress bar must be hidden again, and the stored plan stays
        // sim-standard-1m.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("sim-standard-1m", subscription().get("subscriptionInfoId").getAsString());
    }
}
