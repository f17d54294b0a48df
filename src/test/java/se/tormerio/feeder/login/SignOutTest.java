/*
 * Checks sign-out and token expiry, with the signed-in account read back through account() from
 * Android's AccountManager. Sign-out goes through ChangePasswordActivity, and a fresh instance
 * then shows that a signed-in-only screen redirects. The token test writes an expired token
 * straight into AccountManager and sets the stored password to serve as the refresh token.
 */
package se.tormerio.feeder.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit.RetrofitError;
import se.tormerio.feeder.rest.FeederApi;

import se.tormerio.feeder.ui.ChangePasswordActivity;
import se.tormerio.feeder.ui.login.LoginActivity;

public class SignOutTest extends AccountTest {

    @Test
    public void signingOutRemovesTheAccountAndOpensSignIn() {
        signIn("anna@example.com", "feeder123");
        ChangePasswordActivity screen = Robolectric.setupActivity(ChangePasswordActivity.class);
        screen.logout();
        assertEquals(LoginActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
        // The account is removed asynchronously, after the activity has already finished, so its
        // removal is polled.
        waitFor(() -> account() == null);

        // A screen for signed-in users now sends to sign-in at once.
        ChangePasswordActivity again = Robolectric.setupActivity(ChangePasswordActivity.class);
        assertEquals(LoginActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndARefusedRefreshSignsOut() {
        signIn("anna@example.com", "feeder123");
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        FeederApi api = KoinJavaComponent.get(FeederApi.class);
        accounts.setAuthToken(account(), ACCOUNT_TYPE, "expired");
        // This call succeeds only if the client swaps the expired token for a new one and retries,
        // and the next assert checks that the stored token changed.
        assertEquals("anna@example.com", api.getUserMe().getEmail());
        assertNotEquals("expired", accounts.peekAuthToken(account(), ACCOUNT_TYPE));

        accounts.setAuthToken(account(), ACCOUNT_TYPE, "expired");
        accounts.setPassword(account(), "revoked-refresh-token");
        // With both the access token and the refresh token rejected, the call throws. The account
        // is removed, and sign-in is started from the application context.
        assertThrows(RetrofitError.class, api::getUserMe);
        assertNull(account());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
