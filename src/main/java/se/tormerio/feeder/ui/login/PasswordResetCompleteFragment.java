/*
 * Shows the confirmation that a reset email went out, and lets the user return to login.
 * createInstance stores the address in the arguments, and onCreate copies it into a field that
 * onCreateView formats into the message. The login click reads the address from the arguments
 * again and posts it in a FinishPasswordResetEvent, which PasswordResetActivity turns into its
 * result.
 */
package se.tormerio.feeder.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.FinishPasswordResetEvent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.BundleUtils;

public class PasswordResetCompleteFragment extends BaseFragment {

    private static final String ARG_EMAIL = "email";

    public static PasswordResetCompleteFragment createInstance(final Context context, final String email) {
        final PasswordResetCompleteFragment fragment = new PasswordResetCompleteFragment();
        // The address goes under ARG_EMAIL, the key that onCreate and login read back.
        final Bundle args = BundleUtils.createBundle(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.login_button)
    public void login() {
        // Reads the arguments rather than the field, so the posted value matches what
        // createInstance stored.
        getBus().post(new FinishPasswordResetEvent(getArguments().getString(ARG_EMAIL)));
    }

    @BindView(R.id.password_email_sent_text)
    TextView passwordSentTextView;

    private String email;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the email field stays null.
        if (getArguments() != null) {
            email = getArguments().getString(ARG_EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_password_reset_complete, container, false);

        ButterKnife.bind(this, layout);
        // The email fills the placeholder in the string resource. The view must already be bound
        // here, or passwordSentTextView is still unset.
        passwordSentTextView.setText(String.format(getString(R.string.password_reset_email_sent_text), email));

        return layout;
    }
}
