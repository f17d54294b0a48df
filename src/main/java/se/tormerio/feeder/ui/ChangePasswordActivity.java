/*
 * Screen for changing the signed-in user's password. The save action checks the three fields
 * locally, then sends the old and new passwords through the auth client; on success the screen
 * closes, and on failure it reports what went wrong. While the request runs, the progress bar
 * shows and the inputs are disabled, and a failure enables them again. Views are injected by
 * ButterKnife in onCreate.
 */
package se.tormerio.feeder.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.valrira.lroi.auth.model.ChangePasswordRequest;
import se.valrira.lroi.network.PasswordChangeFailure;
import se.valrira.lroi.ui.AbstractLoginActivity;
import se.valrira.lroi.utils.Callback;
import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;
import se.tormerio.feeder.utils.Utils;

public class ChangePasswordActivity extends BaseActionBarActivity {

    @BindView(R.id.action_bar)
    Toolbar actionBar;

    @BindView(R.id.old_password)
    EditText oldPasswordView;

    @BindView(R.id.new_password)
    EditText newPasswordView;

    @BindView(R.id.new_password2)
    EditText newPasswordConfirmView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; the toolbar is used right after.
        ButterKnife.bind(this);
        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(actionBar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        boolean cancel = false;

        String oldPassword = oldPasswordView.getText().toString();
        String newPassword = newPasswordView.getText().toString();
        String newPassword2 = newPasswordConfirmView.getText().toString();

        // Checks run in order and only the first failing one sets an error: mismatch, then fewer
        // than 5 characters, then the format rule from AbstractLoginActivity. For example, a new
        // password abcd with a matching confirmation fails the length check and is never checked
        // for format.
        if (!TextUtils.equals(newPassword, newPassword2)) {
            cancel = true;
            newPasswordConfirmView.setError(getString(R.string.passwords_not_equal));
        } else if (TextUtils.isEmpty(newPassword) || newPassword.length() < 5) {
            cancel = true;
            newPasswordView.setError(getString(R.string.password_too_short));
        } else if (!AbstractLoginActivity.checkPasswordFormat(newPassword)) {
            cancel = true;
            newPasswordView.setError(getString(R.string.invalid_password));
        }
        // auth is not declared in this class and comes from the base activity. The callback either
        // finishes the screen or passes the failure to passwordChangeFailure.
        if (!cancel) {
            showProgress(true);
            auth.changePassword(new ChangePasswordRequest(oldPassword, newPassword), new Callback<Void, PasswordChangeFailure>() {
                @Override
                public void failure(PasswordChangeFailure failure) {
                    passwordChangeFailure(failure);
                }

                @Override
                public void success(final Void param) {
                    finish();
                }
            });

        }
    }

    private void passwordChangeFailure(PasswordChangeFailure failure) {
        showProgress(false);
        // An invalid access token logs the user out instead of showing a message; network failures
        // and any unmatched failure share the generic error message.
        switch (failure) {
            case NETWORK:
                Utils.snackbar(this, R.string.password_change_unknown_error);
                break;
            case BAD_CREDENTIALS:
                Utils.snackbar(this, R.string.password_change_wrong_password);
                break;
            case INVALID_ACCESS_TOKEN:
                logout();
                break;
            default:
                Utils.snackbar(this, R.string.password_change_unknown_error);
        }
    }

    /**
     * Hides the progress bar and enables the fields again when show is false, so the user can
     * retry after a failure.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        oldPasswordView.setEnabled(!show);
        newPasswordView.setEnabled(!show);
        newPasswordConfirmView.setEnabled(!show);
    }

    @Override
    public boolean requireSignedin() {
        return true;
    }
}
