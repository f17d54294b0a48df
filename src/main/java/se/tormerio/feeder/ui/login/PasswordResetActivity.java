/*
 * Hosts the password reset flow in one container and reacts to Otto bus events. On first creation
 * it shows PasswordResetFragment. A PasswordResetEmailSentEvent swaps in
 * PasswordResetCompleteFragment with the address. A FinishPasswordResetEvent then returns
 * RESULT_OK with that value and closes the activity.
 */
package se.tormerio.feeder.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.FinishPasswordResetEvent;
import se.tormerio.feeder.events.PasswordResetEmailSentEvent;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;

public class PasswordResetActivity extends BaseActionBarActivity {
    /**
     * Shares SignupActivity's key so both activities hand back their value under the same extra.
     */
    private static final String EXTRA_USERNAME_KEY = SignupActivity.EXTRA_USERNAME_KEY;

    public static Intent createIntent(final Context context) {
        return new Intent(context, PasswordResetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        // After recreation the fragment manager restores the existing fragment, and replacing it
        // again would discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new PasswordResetFragment()).commit();
        }
    }

    @Subscribe
    public void onFinishPasswordReset(FinishPasswordResetEvent event) {
        final Intent intent = new Intent();
        // The event's value is returned under the username extra that the caller reads.
        intent.putExtra(EXTRA_USERNAME_KEY, event.getUsername());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Subscribe
    public void onPasswordResetEmailSent(PasswordResetEmailSentEvent event) {
        // The completion fragment later builds FinishPasswordResetEvent from this same email, so
        // the returned username extra carries the email address.
        replaceFragment(R.id.container, PasswordResetCompleteFragment.createInstance(this, event.getEmail()));
    }

    @Override
    public boolean requireSignedin() {
        return false;
    }
}
