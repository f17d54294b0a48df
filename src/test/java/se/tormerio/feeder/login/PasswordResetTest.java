/*
 * Drives the password-reset screen under Robolectric and checks what the server records through
 * server.state(). The first test opens the reset screen from sign-in with the intent that sign-in
 * started for a result. It then passes the reset screen's result back to sign-in by hand with
 * receiveResult. The other tests cover a malformed address, an unknown address, and a failure that
 * arrives after the screen was destroyed.
 */
package se.tormerio.feeder.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.login.LoginActivity;
import se.tormerio.feeder.ui.login.PasswordResetActivity;

public class PasswordResetTest extends AccountTest {

    @Test
    public void resetSendsTheMailAndHandsTheEmailBackToSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgotPassword);
        // The whole request is kept, not just the screen it starts, so that receiveResult below
        // can match its intent to the pending request.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, request.intent).setup().get();
        type(reset, R.id.email, "erik@example.com");
        click(reset, R.id.password_reset_button);
        // Waits until the view shows a login_button, which is taken as the sign that the server
        // has replied to the reset.
        waitFor(() -> reset.findViewById(R.id.login_button) != null);
        assertTrue(server.state().getAsJsonArray("passwordResets").contains(new JsonPrimitive("erik@example.com")));
        assertTrue(((TextView) reset.findViewById(R.id.password_email_sent_text)).getText().toString().contains("erik@example.com"));

        click(reset, R.id.login_button);
        waitFor(reset::isFinishing);
        // Hands the reset screen's result code and intent to sign-in, which fills its email field
        // from them as checked two lines down.
        shadowOf(login).receiveResult(request.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("erik@example.com", ((TextView) login.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void aBadOrUnknownEmailIsRefused() {
        PasswordResetActivity reset = Robolectric.setupActivity(PasswordResetActivity.class);
        // Without an @ the address is refused on the device, so the error is read at once without
        // any wait.
        type(reset, R.id.email, "erik.example.com");
        click(reset, R.id.password_reset_button);
        assertEquals("Invalid email address", error(reset, R.id.email).toString());

        // A well-formed address that the server does not know is refused asynchronously. Nothing
        // is recorded, and the button must be usable again afterwards.
        type(reset, R.id.email, "nobody@example.com");
        click(reset, R.id.password_reset_button);
        waitForText(reset, R.string.password_reset_error);
        assertEquals(0, server.state().getAsJsonArray("passwordResets").size());
        assertTrue(reset.findViewById(R.id.password_reset_button).isEnabled());
    }

    @Test
    public void aResetFailingAfterTheScreenWasLeftDoesNotCrash() {
        ActivityController<PasswordResetActivity> controller = Robolectric.buildActivity(PasswordResetActivity.class).setup();
        PasswordResetActivity reset = controller.get();
        // The button is held before the activity is destroyed so its enabled state can still be
        // polled. The test passes if the late failure re-enables it without throwing.
        View button = reset.findViewById(R.id.password_reset_button);
        type(reset, R.id.email, "nobody@example.com");
        // The server answers only once the person has left the screen.
        synchronized (server) {
            click(reset, R.id.password_reset_button);
            controller.pause().stop().destroy();
        }
        waitFor(button::isEnabled);
    }
}
