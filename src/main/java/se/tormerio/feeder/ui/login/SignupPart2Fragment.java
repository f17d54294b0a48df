/*
 * Runs the email and password page of the signup wizard. The email field is prefilled from an
 * argument. The shared DUser.Builder arrives only through a CurrentUserBuilderEvent, so it must be
 * delivered before Next is used. Next validates, copies the email and password into the builder,
 * and calls AuthAdapter.signup with the built user. Success posts NextPageEvent so the activity
 * advances. Failure restores the inputs and shows a snackbar chosen by failure type. While the
 * request runs, inProgress hides the menu so Next cannot be pressed again.
 */
package se.tormerio.feeder.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.valrira.lroi.AuthAdapter;
import se.valrira.lroi.auth.model.DUser;
import se.valrira.lroi.network.SignupFailure;
import se.valrira.lroi.ui.AbstractLoginActivity;
import se.valrira.lroi.utils.Callback;
import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentUserBuilderEvent;
import se.tormerio.feeder.events.NextPageEvent;
import se.tormerio.feeder.events.PreviousPageEvent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.Utils;

/**
 * The fragment with email and password input views from the sign up process.
 */
public class SignupPart2Fragment extends BaseFragment {
    private static final String ARG_BUILDER = "BUILDER";
    private static final String TAG = SignupPart2Fragment.class.getSimpleName();
    private static final String BUNDLE_ARG_EMAIL = "email";
    /**
     * Koin resolves the adapter lazily, on the first signup call.
     */
    Lazy<AuthAdapter> auth = KoinJavaComponent.inject(AuthAdapter.class);

    @BindView(R.id.email)
    EditText emailView;
    @BindView(R.id.password)
    EditText passwordView;
    @BindView(R.id.password_confirm)
    EditText passwordConfirmView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set only by currentBuilder from the bus, never created here.
     */
    private DUser.Builder builder;

    /**
     * <p>
     * <b>Note:</b> This class must have an empty constructor (as for all fragment classes).
     * </p>
     */
    public SignupPart2Fragment() {
    }

    public static SignupPart2Fragment newInstance(final String email) {
        final SignupPart2Fragment fragment = new SignupPart2Fragment();
        final Bundle args = new Bundle();
        args.putString(BUNDLE_ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read by onCreateOptionsMenu: true removes the previous and next items.
     */
    boolean inProgress;

    private void showProgress(final boolean shown) {
        inProgress = shown;
        // The menu is rebuilt right away, so the flag set above takes effect at once.
        getActivity().invalidateOptionsMenu();
        emailView.setEnabled(!shown);
        passwordView.setEnabled(!shown);
        passwordConfirmView.setEnabled(!shown);
        progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears all errors, then checks the email and the password independently, so both errors can
     * show at once. The password checks are chained, so only the first failing one reports. The
     * builder is written only when every check passes.
     */
    private boolean validate() {
        // Reset errors.
        emailView.setError(null);
        passwordView.setError(null);
        passwordConfirmView.setError(null);

        // Store values at the time of the sign up attempt.
        String email = emailView.getText().toString();
        String password = passwordView.getText().toString();
        String passwordConfirm = passwordConfirmView.getText().toString();

        boolean cancel = false;

        // Check for a valid email address.
        if (!AbstractLoginActivity.checkEmailFormat(email)) {
            emailView.setError("Invalid email address");
            cancel = true;
        }

        // Check for equal passwords
        if (!TextUtils.equals(password,passwordConfirm)){
            passwordConfirmView.setError(getString(R.string.passwords_not_equal));
            cancel = true;
        }

        // Check for valid password.
        else if (TextUtils.isEmpty(password) || password.length() < 5) {
            passwordConfirmView.setError(getString(R.string.password_too_short));
            cancel = true;
        } else if (!AbstractLoginActivity.checkPasswordFormat(password)) {
            passwordView.setError(getString(R.string.invalid_password));
            cancel = true;
        }

        if (cancel) {
            return false;
        } else {
            // A failed attempt returns before this point, so the shared builder keeps its earlier
            // values.
            builder.setEmail(email).setPassword(password).setEmail(email);
            return true;
        }
    }

    @Subscribe
    public void currentBuilder(CurrentUserBuilderEvent event) {
        builder = event.getBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Only a fresh creation resets the flag explicitly.
        if (savedInstanceState == null) {
            inProgress = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While a request runs the menu stays empty, so Next cannot start a second signup.
        if (!inProgress) {
            inflater.inflate(R.menu.menu_previous_next, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_signup_p2, container, false);
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            signup();
        } else if (item.getItemId() == R.id.action_previous) {
            // The activity handles this event by moving the pager back one page.
            getBus().post(new PreviousPageEvent());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            final String email = getArguments().getString(BUNDLE_ARG_EMAIL);
            // A null email, as the type-only signup intent gives, leaves the field empty.
            emailView.setText(email);
        }
    }

    public void signup() {
        if (validate()) {
            showProgress(true);
            // build() includes whatever earlier pages put into the shared builder, not just this
            // page's email and password.
            auth.getValue().signup(builder.build(), new Callback<DUser, SignupFailure>() {
                @Override
                public void success(DUser data) {
                    // Progress is not reset here: the activity moves the pager on to the next
                    // page.
                    getBus().post(new NextPageEvent());
                }

                @Override
                public void failure(SignupFailure failure) {
                    // A detached fragment has no activity to show a snackbar in, so only the flag
                    // is reset.
                    if (getActivity() == null) {
                        inProgress = false;
                        return;
                    }
                    showProgress(false);
                    // NETWORK and CONFLICT get specific messages. Any other failure value gets the
                    // generic retry message.
                    switch (failure) {
                        case NETWORK:
                            Utils.snackbar(getActivity(), R.string.comm_error);
                            break;
                        case CONFLICT:
                            Utils.snackbar(getActivity(), R.string.user_conflict);
                            break;
                        default:
                            Utils.snackbar(getActivity(), R.string.unexpected_error_try_again);
                            break;
                    }
                }
            });
        }
    }
}
