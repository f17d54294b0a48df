package se.tormerio.feeder.login;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import se.tormerio.feeder.ServerTest;

/** Base of the account tests: what they type and read on a screen, and the stored account. */
abstract class AccountTest extends ServerTest {

    static final String ACCOUNT_TYPE = "se.tormerio.feeder";

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then what it posts runs (ButterKnife's click listeners take one tap until then). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    static void waitForText(Activity activity, int text) {
        waitFor(() -> find(activity, activity.getText(text)) != null);
    }

    /** The next activity the given one starts, waited for. */
    static Intent nextIntent(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String next(Activity activity) {
        return nextIntent(activity).getComponent().getClassName();
    }

    static Account account() {
        Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0];
    }
}
