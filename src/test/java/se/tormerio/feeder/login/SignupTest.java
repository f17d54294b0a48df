/*
 * Walks the sign-up pager from the sign-in screen and checks the user the server stores. Page 0
 * holds name, country and language, page 1 email and passwords, page 2 the terms switches and page
 * 3 the thanks text. The helpers poll the ViewPager's current item and click the Next menu item
 * once the options menu exists. The signup field must be set, by openSignupFromLogin or directly,
 * before any helper reads it. A Google sign-up needs only the first page before it signs the user
 * in.
 */
package se.tormerio.feeder.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.BoxActivity;
import se.tormerio.feeder.ui.login.LoginActivity;
import se.tormerio.feeder.ui.login.SignupActivity;
import se.valrira.lroi.auth.model.SignupType;

public class SignupTest extends AccountTest {

    private SignupActivity signup;

    private void openSignupFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_button);
        signup = Robolectric.buildActivity(SignupActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private int page() {
        return ((ViewPager) signup.findViewById(R.id.pager)).getCurrentItem();
    }

    /**
     * The first page: name, then country and language picked from their lists, then Next. The
     * device's country is preset and its language (en-US) is not among the server's.
     */
    private void fillInTheFirstPage() {
        type(signup, R.id.userFirstNameText, "Nils");
        type(signup, R.id.userLastNameText, "Berg");
        pick(signup, R.id.userCountryText, "Sweden");
        pick(signup, R.id.userLanguageText, "svenska");
        clickNext();
    }

    private void clickNext() {
        // The options menu may not exist right after setup, so the Next item is awaited before it
        // is clicked.
        waitFor(() -> shadowOf(signup).getOptionsMenu() != null && shadowOf(signup).getOptionsMenu().findItem(R.id.action_next) != null);
        shadowOf(signup).clickMenuItem(R.id.action_next);
    }

    private void next(int page) {
        clickNext();
        // The pager may move only after a server reply, so the page number is polled rather than
        // read once.
        waitFor(() -> page() == page);
    }

    @Test
    public void signupMakesTheUserThroughEveryPageAndHandsTheEmailBack() {
        openSignupFromLogin();
        fillInTheFirstPage();
        waitFor(() -> page() == 1);
        type(signup, R.id.email, "nils@example.com");
        type(signup, R.id.password, "moose123");
        type(signup, R.id.password_confirm, "moose123");
        next(2);
        // Finds the stored user by email, and get() throws if sign-up made no such user. The
        // picked names are stored as codes: Sweden becomes SE and svenska becomes sv.
        JsonObject user = server.state().getAsJsonArray("users").asList().stream().map(u -> u.getAsJsonObject())
                .filter(u -> u.get("email").getAsString().equals("nils@example.com")).findFirst().get();
        assertEquals("Nils", user.get("firstName").getAsString());
        assertEquals("SE", user.get("country").getAsString());
        assertEquals("sv", user.get("preferredLanguage").getAsString());
        assertEquals("moose123", user.get("password").getAsString());

        ((Switch) signup.findViewById(R.id.tos_switch)).setChecked(true);
        ((Switch) signup.findViewById(R.id.pp_switch)).setChecked(true);
        next(3);
        waitFor(() -> signup.findViewById(R.id.thanks_text).isShown());
        // Sign-up ends with RESULT_OK and the email under EXTRA_USERNAME_KEY for the screen that
        // started it.
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertEquals("nils@example.com", shadowOf(signup).getResultIntent().getStringExtra(SignupActivity.EXTRA_USERNAME_KEY));
    }

    @Test
    public void differingPasswordsOrATakenEmailStopTheSignup() {
        openSignupFromLogin();
        fillInTheFirstPage();
        waitFor(() -> page() == 1);
        int users = server.state().getAsJsonArray("users").size();
        type(signup, R.id.email, "anna@example.com");
        type(signup, R.id.password, "moose123");
        type(signup, R.id.password_confirm, "moose124");
        // Next is clicked directly instead of through next(int), because the mismatch error is set
        // at once and the page stays at 1.
        shadowOf(signup).clickMenuItem(R.id.action_next);
        assertEquals(signup.getString(R.string.passwords_not_equal), error(signup, R.id.password_confirm).toString());

        type(signup, R.id.password_confirm, "moose123");
        shadowOf(signup).clickMenuItem(R.id.action_next);
        waitForText(signup, R.string.user_conflict);
        assertEquals(1, page());
        assertEquals(users, server.state().getAsJsonArray("users").size());
    }

    @Test
    public void theUpArrowLeavesTheSignup() {
        openSignupFromLogin();
        shadowOf(signup).clickMenuItem(android.R.id.home);
        assertTrue(signup.isFinishing());
    }

    @Test
    public void aGoogleSignupMakesTheUserAndSignsItIn() {
        // The intent carries empty first and last names, the email, the GOOGLE type and a token.
        // After the first page, Next starts BoxActivity with the account already signed in.
        signup = Robolectric.buildActivity(SignupActivity.class, SignupActivity.createIntent(
                RuntimeEnvironment.getApplication(), "", "", "nils@example.com", SignupType.GOOGLE, "google-token")).setup().get();
        fillInTheFirstPage();
        assertEquals(BoxActivity.class.getName(), next(signup));
        assertEquals("nils@example.com", account().name);
        assertTrue(server.state().toString().contains("nils@example.com"));
    }
}
