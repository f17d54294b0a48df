/*
 * Checks the login screen: e-mail sign-in, and sign-in through Google and Microsoft. The outside
 * providers' own steps cannot run here, so each test taps the provider's button, checks that its
 * step starts, then calls the activity's success handler with the result the provider would
 * return. An address the server knows leads to the main screen with the account stored; an unknown
 * one leads to signup carrying the provider and the user's details, and no account is stored.
 */
package se.tormerio.feeder.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.login.LoginActivity;
import se.tormerio.feeder.ui.login.SignupActivity;

public class LoginTest extends AccountTest {

    private LoginActivity login;

    @Before
    public void openLogin() {
        // A fresh login screen for each test, taken through create, start and resume by setup.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signInWith(String email, String password) {
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        click(login, R.id.sign_in_button);
    }

    @Test
    public void signingInStoresTheAccountAndOpensTheMainScreen() {
        signInWith("anna@example.com", "feeder123");
        // A successful sign-in opens the main screen, stores the account under its e-mail and
        // finishes the login screen.
        assertEquals(BoxActivity.class.getName(), next(login));
        assertEquals("anna@example.com", account().name);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aBadEmailOrAWrongPasswordShowsItsError() {
        signInWith("anna.example.com", "feeder123");
        // A malformed address is refused on the screen, with the error set on the e-mail field.
        assertEquals(login.getString(R.string.invalid_email), error(login, R.id.email).toString());
        signInWith("anna@example.com", "wrong-password");
        waitForText(login, R.string.wrong_credentials);
        assertNull(account());
        // The sign-in button is enabled again after the wrong password, so another try is
        // possible.
        assertTrue(login.findViewById(R.id.sign_in_button).isEnabled());
    }

    @Test
    public void googleSignInAuthorizesAtTheServerAndSendsAnUnknownUserToSignup() {
        click(login, R.id.btnGoogleSignIn);
        // The tap starts Google's own sign-in activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Google's sign-in and token services need Play services; from here on with the token they would give.
        login.handleGoogleSignInSuccess$feeder("google-token", "nils@example.com");
        Intent signup = nextIntent(login);
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        // Signup receives the provider's name and the address Google returned.
        assertEquals("GOOGLE", signup.getStringExtra("signupType"));
        assertEquals("nils@example.com", signup.getStringExtra("email"));
        assertNull(account());

        // The same handler with a known address signs in directly.
        login.handleGoogleSignInSuccess$feeder("google-token", "anna@example.com");
        assertEquals(BoxActivity.class.getName(), next(login));
        assertEquals("anna@example.com", account().name);
    }

    @Test
    public void microsoftSignInAuthorizesAtTheServerAndSendsAnUnknownUserToSignup() throws Exception {
        click(login, R.id.btnMicrosoftSignIn);
        // The progress indicator shows while the Microsoft step is pending.
        assertTrue(login.findViewById(R.id.login_progress).isShown());
        // MSAL's interactive sign-in needs Microsoft's servers; from here on with the result it would give.
        String claims = "{\"given_name\":\"Nils\",\"family_name\":\"Berg\"}";
        // The ID token is three dot-separated parts with the claims in the middle, encoded as
        // URL-safe Base64 without line breaks; signup's first name comes from given_name in those
        // claims.
        microsoftResult("nils@example.com", "h." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".s");
        Intent signup = nextIntent(login);
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        assertEquals("MICROSOFT", signup.getStringExtra("signupType"));
        assertEquals("Nils", signup.getStringExtra("firstName"));
        assertEquals("nils@example.com", signup.getStringExtra("email"));

        microsoftResult("anna@example.com", "id-token");
        assertEquals(BoxActivity.class.getName(), next(login));
        assertEquals("anna@example.com", account().name);
    }

    private void microsoftResult(String email, String idToken) throws Exception {
        // The account's claims carry the e-mail under preferred_username; only getClaims and
        // getIdToken get answers.
        IAccount account = fake(IAccount.class, Map.of("getClaims", Map.of("preferred_username", email), "getIdToken", idToken));
        // The handler is private, so it is reached by reflection and called with a result whose
        // getAccount returns the fake account.
        Method handle = LoginActivity.class.getDeclaredMethod("handleMicrosoftSignInSuccess", IAuthenticationResult.class);
        handle.setAccessible(true);
        handle.invoke(login, fake(IAuthenticationResult.class, Map.of("getAccount", account)));
    }

    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // A dynamic proxy that answers each call with the map's value for the method's name and
        // ignores the arguments; a name missing from the map gets null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> answers.get(method.getName())));
    }
}
