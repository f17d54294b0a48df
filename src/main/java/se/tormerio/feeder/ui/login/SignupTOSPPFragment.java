/*
 * Signup step that shows the terms of service and privacy policy pages from app assets in a
 * WebView, and lets the user go on only after accepting both. The user builder arrives through a
 * bus event handled by currentBuilder. Pressing the Next menu action calls validate, which records
 * the accepted version on that builder and posts a NextPageEvent. The privacy switch stays hidden
 * and disabled until the terms switch is on, and the WebView swaps between the two documents as
 * that switch flips.
 */
package se.tormerio.feeder.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import se.valrira.lroi.auth.model.DUser;
import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentUserBuilderEvent;
import se.tormerio.feeder.events.NextPageEvent;
import se.tormerio.feeder.ui.base.BaseFragment;

public class SignupTOSPPFragment extends BaseFragment {

    /**
     * Version number written into the builder when both switches are on; changing it changes what
     * is recorded as accepted.
     */
    public static final Integer TOS_PP_VERSION = 1;
    @BindView(R.id.tospp_webview) WebView tosppWebView;
    @BindView(R.id.tos_switch) Switch tosSwitch;
    @BindView(R.id.pp_switch) Switch ppSwitch;

    /**
     * Set by currentBuilder from the bus; validate writes to it, so the event must arrive before
     * Next is pressed.
     */
    private DUser.Builder builder;

    public static SignupTOSPPFragment newInstance() {
        return new SignupTOSPPFragment();
    }

    @Subscribe
    public void currentBuilder(CurrentUserBuilderEvent currentUserBuilderEvent) {
        this.builder = currentUserBuilderEvent.getBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the Next action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_next, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_tospp, container, false);
        ButterKnife.bind(this, view);

        // Start state matches the unchecked terms switch: only the terms page shown, privacy
        // switch hidden and unusable.
        ppSwitch.setEnabled(false);
        ppSwitch.setVisibility(View.INVISIBLE);
        tosppWebView.getSettings().setLoadWithOverviewMode(true);
        tosppWebView.loadUrl("file:///android_asset/ng_tos.html");
        tosSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unchecking terms hides the privacy switch without clearing its checked state;
                // validate still requires the terms switch as well.
                if (checked) {
                    ppSwitch.setEnabled(true);
                    ppSwitch.setVisibility(View.VISIBLE);
                    tosppWebView.loadUrl("file:///android_asset/ng_pp.html");
                } else {
                    ppSwitch.setEnabled(false);
                    ppSwitch.setVisibility(View.INVISIBLE);
                    tosppWebView.loadUrl("file:///android_asset/ng_tos.html");
                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // A failed validation does nothing visible; the item goes on to the superclass either
            // way.
            if (validate()) {
                getBus().post(new NextPageEvent());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when both switches are checked, and then stamps TOS_PP_VERSION on the
     * builder; e.g. terms on and privacy off returns false and leaves the builder untouched.
     */
    public boolean validate() {
        if (tosSwitch.isChecked() && ppSwitch.isChecked()) {
            builder.setTosppVersionAccepted(TOS_PP_VERSION);
            return true;
        }
        return false;
    }
}
