/*
 * Collects an email, checks its format, and asks AuthAdapter to send a reset mail. While the
 * request runs, the input is disabled and a progress bar shows. Success posts a
 * PasswordResetEmailSentEvent carrying the address, which the hosting activity uses to show the
 * completion page. Failure restores the input and shows a snackbar if the fragment is still
 * attached.
 */
package se.tormerio.feeder.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.valrira.lroi.AuthAdapter;
import se.valrira.lroi.auth.model.ResetPassword;
import se.valrira.lroi.network.PasswordResetFailure;
import se.valrira.lroi.ui.AbstractLoginActivity;
import se.valrira.lroi.utils.Callback;
import se.tormerio.feeder.R;
import se.tormerio.feeder.events.PasswordResetEmailSentEvent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.Utils;

public class PasswordResetFragment extends BaseFragment {

    /**
     * Koin resolves the adapter lazily, on the first getValue call, which happens at the first
     * valid reset click.
     */
    Lazy<AuthAdapter> auth = KoinJavaComponent.inject(AuthAdapter.class);

    @OnClick(R.id.password_reset_button)
    public void passwordReset() {
        // A null result means validation failed and the field already shows its error, so no
        // request is sent.
        final String email = validate();
        if (email != null) {
            // Locking the field and button stops a second request from starting while this one is
            // pending.
            showProgress(true);
            auth.getValue().passwordReset(new ResetPassword(email), new Callback<Void, PasswordResetFailure>() {
                @Override
                public void success(Void data) {
                    showProgress(false);
                    // The email captured before the call travels in the event, so later edits to
                    // the field cannot change it.
                    getBus().post(new PasswordResetEmailSentEvent(email));
                }

                @Override
                public void failure(PasswordResetFailure failure) {
                    showProgress(false);
                    // A fragment that is no longer attached when the failure arrives has no
                    // activity to show the error in.
                    if (getActivity() == null) {
                        return;
                    }
                    Utils.snackbar(Objects.requireNonNull(getActivity()), R.string.password_reset_error);
                }
            });
        }
    }

    @BindView(R.id.email)
    EditText emailView;

    @BindView(R.id.password_reset_button)
    Button passwordResetButton;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * <p>
     * <b>Note:</b> This class must have a nullary constructor.
     * </p>
     */
    public PasswordResetFragment() {
    }

    /**
     * The flag controls everything: true disables both inputs and shows the bar, false re-enables
     * them and removes the bar from layout with GONE.
     */
    private void showProgress(final boolean shown) {
        emailView.setEnabled(!shown);
        passwordResetButton.setEnabled(!shown);
        progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private String validate() {
        // Clearing the previous error first means a corrected address shows no stale message.
        emailView.setError(null);
        String email = emailView.getText().toString();

        // Check for a valid email address.
        if (!AbstractLoginActivity.checkEmailFormat(email)) {
            emailView.setError("Invalid email address");
            return null;
        }

        return email;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_password_reset, container, false);
        // The fields used by showProgress and validate are set only once this bind has run.
        ButterKnife.bind(this, layout);

        return layout;
    }
}
