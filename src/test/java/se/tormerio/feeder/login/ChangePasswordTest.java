/*
 * Checks the change-password screen while signed in: a valid change reaches the server and closes
 * the screen; differing, short or wrong passwords are refused with the matching error; and a token
 * the server refuses signs the user out. Each test fills the three fields and taps save through
 * save, then reads the stored password straight from the server state.
 */
package se.tormerio.feeder.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.ChangePasswordActivity;
import se.tormerio.feeder.ui.login.LoginActivity;

public class ChangePasswordTest extends AccountTest {

    private ChangePasswordActivity screen;

    /**
     * Signs in first so the screen opens with a stored account and token.
     */
    @Before
    public void openAsAnna() {
        signIn("anna@example.com", "feeder123");
        screen = Robolectric.setupActivity(ChangePasswordActivity.class);
    }

    private void save(String oldPassword, String newPassword, String repeated) {
        type(screen, R.id.old_password, oldPassword);
        type(screen, R.id.new_password, newPassword);
        type(screen, R.id.new_password2, repeated);
        shadowOf(screen).clickMenuItem(R.id.action_save);
    }

    private String annasPassword() {
        // The password of the first user in the server's data, compared against what the tests
        // typed.
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void changingThePasswordStoresItAtTheServer() {
        save("feeder123", "elk-season", "elk-season");
        waitFor(screen::isFinishing);
        assertEquals("elk-season", annasPassword());
    }

    @Test
    public void differingOrShortPasswordsAndAWrongOldOneAreRefused() {
        save("feeder123", "elk-season", "elk-seasons");
        // The mismatch and length errors are checked right after the tap without waiting, so the
        // screen sets them itself before any request.
        assertEquals(screen.getString(R.string.passwords_not_equal), error(screen, R.id.new_password2).toString());
        save("feeder123", "elk", "elk");
        assertEquals(screen.getString(R.string.password_too_short), error(screen, R.id.new_password).toString());
        save("feeder1234", "elk-season", "elk-season");
        // A wrong old password is refused by the server, so its message is awaited; the stored
        // password stays the same and the field is enabled again.
        waitForText(screen, R.string.password_change_wrong_password);
        assertEquals("feeder123", annasPassword());
        assertTrue(screen.findViewById(R.id.old_password).isEnabled());
    }

    @Test
    public void aRefusedTokenSignsOut() {
        // Replaces the stored token with one the server refuses.
        AccountManager.get(RuntimeEnvironment.getApplication()).setAuthToken(account(), ACCOUNT_TYPE, "expired");
        save("feeder123", "elk-season", "elk-season");
        // The refused token leads to the login screen and removes the stored account.
        assertEquals(LoginActivity.class.getName(), next(screen));
        assertNull(account());
        assertEquals("feeder123", annasPassword());
    }
}
