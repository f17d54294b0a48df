package se.tormerio.feeder.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentUserBuilderEvent;
import se.tormerio.feeder.ui.base.BaseFragment;

/**
 * Last page of the signup wizard, thanking the user once the account is made.
 */
public class SignupThanksFragment extends BaseFragment {

    @BindView(R.id.thanks_text)
    TextView thanksView;

    public static SignupThanksFragment newInstance() {
        return new SignupThanksFragment();
    }

    /**
     * The account is made by now: its e-mail goes back to sign-in, which fills it in.
     */
    @Subscribe
    public void currentBuilder(CurrentUserBuilderEvent event) {
        getActivity().setResult(Activity.RESULT_OK,
                new Intent().putExtra(SignupActivity.EXTRA_USERNAME_KEY, event.getBuilder().getEmail()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_signup_thanks, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }
}
