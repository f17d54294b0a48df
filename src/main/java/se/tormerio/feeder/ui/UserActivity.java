/*
 * Shows and edits the signed-in user's profile. On resume it posts a request for the current user
 * on the event bus, and the first reply fills the name, phone and address fields. That reply also
 * starts the language and country loads on the signup view model and, when the user has a VAT
 * number, a company lookup on the user view model. Observers on those view models fill the
 * dropdowns and the business section as data arrives. Save validates the form and posts the built
 * user, and a confirmed delete posts a delete request; results come back as success or failure
 * events.
 */
package se.tormerio.feeder.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;

import se.valrira.lroi.auth.model.DUser;
import se.tormerio.feeder.BR;
import se.tormerio.feeder.R;
import se.tormerio.feeder.databinding.ActivityUserBinding;
import se.tormerio.feeder.events.DeleteUserEvent;
import se.tormerio.feeder.events.DeleteUserFailEvent;
import se.tormerio.feeder.events.DeleteUserSuccessEvent;
import se.tormerio.feeder.events.GetUserMeEvent;
import se.tormerio.feeder.events.GetUserMeFailEvent;
import se.tormerio.feeder.events.GotUserMeEvent;
import se.tormerio.feeder.events.PostUserMeEvent;
import se.tormerio.feeder.events.PostUserMeFail;
import se.tormerio.feeder.events.PostedUserMeEvent;
import se.tormerio.feeder.model.NetworkLocaleResponse;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;
import se.tormerio.feeder.ui.login.SignupPart1VM;
import se.tormerio.feeder.utils.PrefUtils;
import se.tormerio.feeder.utils.Utils;

public class UserActivity extends BaseActionBarActivity {

    @BindView(R.id.appBar)
    Toolbar actionBar;
    @BindView(R.id.businessSwitch)
    SwitchMaterial businessSwitch;
    @BindView(R.id.businessLayout)
    LinearLayout businessLayout;
    @BindView(R.id.userFirstNameText)
    TextInputEditText userFirstNameText;
    @BindView(R.id.userLastNameText)
    TextInputEditText userLastNameText;

    @BindView(R.id.companyNameText)
    TextInputEditText companyNameText;
    @BindView(R.id.companyVATNumberText)
    TextInputEditText companyVATNumberText;
    @BindView(R.id.userCountryText)
    AutoCompleteTextView userCountryText;
    @BindView(R.id.userLanguageText)
    AutoCompleteTextView userLanguageText;

    @BindView(R.id.userProfileData)
    View profileInfo;

    @BindView(R.id.deleteAccount)
    TextView deleteAccount;

    @BindView(R.id.userPhoneText)
    TextInputEditText userPhoneText;
    @BindView(R.id.userAddressText)
    TextInputEditText userAddressText;
    @BindView(R.id.userAddressSecondText)
    TextInputEditText userAddressSecondText;
    @BindView(R.id.userPostalCodeText)
    TextInputEditText userPostalCodeText;
    @BindView(R.id.userCityText)
    TextInputEditText userCityText;

    /**
     * Both view models are resolved lazily through Koin; the first getValue() call creates or
     * fetches each one, and every later call returns that same instance.
     */
    private Lazy<UserActivityVM> userActivityVM = ViewModelCompat.viewModel(this, UserActivityVM.class);
    private Lazy<SignupPart1VM> signupVM = ViewModelCompat.viewModel(this, SignupPart1VM.class);

    /**
     * Stays null until the first user reply and then keeps that first user. The name checks in
     * validate() and the dropdown preselection read from it, and onResume uses its nullness to
     * decide whether to request the user.
     */
    DUser user;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind below, or the required view lookups
        // would find nothing. The included profile layout gets the signup view model as its
        // variable, while the root layout gets the user view model.
        ActivityUserBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_user);
        binding.userProfileData.setVariable(BR.viewModel, signupVM.getValue());
        binding.setVariable(BR.vm, userActivityVM.getValue());
        ButterKnife.bind(this);

        // The company name is never typed in; it is only set from the company lookup result.
        companyNameText.setEnabled(false);

        // Preselects the held user's country by turning its code into a display name.
        // prepareCountries is only called from onGotUserMe after user is assigned. Passing false
        // to setText sets the text without filtering or opening the dropdown.
        signupVM.getValue().getOnCountryList().observe(this, countries -> {
            final ArrayAdapter<String> adapterCountries = new ArrayAdapter<>(this, R.layout.fragment_signup_p1_dropdown_textview, countries);
            userCountryText.setAdapter(adapterCountries);
            userCountryText.setText(signupVM.getValue().getCountryNameBasedOnCode(user.getCountry()), false);
        });
        // Collects every display name and picks the one whose language code equals the user's
        // preferred language. For locales en and sv with a preferred language of sv, the field
        // shows sv's display name. If nothing matches it stays empty, and if several match the
        // last one wins.
        signupVM.getValue().getOnLocalesList().observe(this, languages -> {
            List<String> languageNames = new ArrayList<>();
            String selectedLanguage = "";
            for (NetworkLocaleResponse.NetworkLocaleItem language : languages) {
                languageNames.add(language.getDisplayLanguage());
                if (language.getLanguage().equals(user.getPreferredLanguage())) {
                    selectedLanguage = language.getDisplayLanguage();
                }
            }

            final ArrayAdapter<String> adapterLanguages = new ArrayAdapter<>(this, R.layout.fragment_signup_p1_dropdown_textview, languageNames);
            userLanguageText.setText(selectedLanguage, false);
            userLanguageText.setAdapter(adapterLanguages);
        });
        // The business section is switched on only when the lookup returns info with a non-empty
        // VAT number; a null or empty result leaves the switch as it is. Checking the switch also
        // shows businessLayout through the listener attached below.
        userActivityVM.getValue().getOnCompanyInfo().observe(this, compinfo -> {
            if (compinfo != null && !TextUtils.isEmpty(compinfo.getVatNumber())) {
                businessSwitch.setChecked(true);
                companyNameText.setText(compinfo.getName());
                companyVATNumberText.setText(compinfo.getVatNumber());
            }
        });

        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(actionBar);
        businessSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> businessLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so onDestroy can dismiss it. Confirming posts
                // DeleteUserEvent, and the outcome arrives later as DeleteUserSuccessEvent or
                // DeleteUserFailEvent.
                alertDialog = new AlertDialog.Builder(UserActivity.this)
                        .setTitle(R.string.delete_account)
                        .setMessage(R.string.delete_account_dialog_confirm_message)
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bus.post(new DeleteUserEvent());
                            }
                        })
                        .setNegativeButton(R.string.deselect, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Holds the most recently shown delete dialog, or null if none has been shown.
     */
    private AlertDialog alertDialog = null;

    @Override
    public void onDestroy() {
        // Dismissing here keeps an open dialog's window from outliving the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Subscribe
    public void onDeleteUserFail(DeleteUserFailEvent event) {
        Utils.snackbar(this, R.string.failed_to_delete_account);
    }

    @Subscribe
    public void onDeleteUserSuccess(DeleteUserSuccessEvent event) {
        // A successful delete ends the session through logout.
        logout();
    }

    @Subscribe
    public void onGotUserMe(GotUserMeEvent event) {
        // Every reply is stored as the current user, but only the first one fills the fields, so a
        // later reply does not overwrite edits in progress.
        PrefUtils.setCurrentUser(this, event.getUser());
        if (user == null) {
            user = event.getUser();

            userFirstNameText.setText(user.getFirstName());
            userLastNameText.setText(user.getLastName());
            userPhoneText.setText(user.getPhoneNumber());
            userAddressText.setText(user.getAddress().getAddress1());
            userAddressSecondText.setText(user.getAddress().getAddress2());
            userPostalCodeText.setText(user.getAddress().getPostalCode());
            userCityText.setText(user.getAddress().getCity());

            signupVM.getValue().fetchLanguages();
            signupVM.getValue().prepareCountries();

            // The VAT number is stored on the view model before the fetch is started; a user
            // without one gets no company lookup.
            if (!TextUtils.isEmpty(user.getCompanyVatNumber())) {
                userActivityVM.getValue().setVatNumber(user.getCompanyVatNumber());
                userActivityVM.getValue().fetchVatNumber();
            }
        }
    }

    @Subscribe
    public void onGotUserMeFail(GetUserMeFailEvent event) {
        Utils.snackbar(this, R.string.failed_to_load_profile);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onPostFail(PostUserMeFail fail) {
        // Starts from the generic error message; only a NETWORK error switches to the network
        // message, and every other kind keeps the default.
        int string = R.string.user_details_unexpected_error;
        switch (fail.getError().getKind()) {
            case NETWORK:
                string = R.string.user_details_network_error;
                break;
        }
        Utils.snackbar(this, string);
    }

    @Subscribe
    public void onPostSuccess(PostedUserMeEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is requested only while none is held, so coming back to this screen does not
        // reload it and discard edits.
        if (user == null) {
            bus.post(new GetUserMeEvent());
        }
    }

    @Override
    public boolean requireSignedin() {
        return true;
    }

    public void save() {
        // A null result means the user is not loaded yet or a required field is empty; in both
        // cases nothing is posted and no message is shown.
        DUser user = validate();
        if (user != null) {
            bus.post(new PostUserMeEvent(user));
        }
    }

    private DUser validate() {
        // The completeness check reads the name fields and the held user, so nothing is built
        // until the user is loaded. The built user takes names, VAT number, phone and address
        // from the fields, and country and language from the signup view model. Email is always
        // copied from the held user.
        if (user == null) {
            return null;
        }
        // The name checks use the text fields, but the country and language checks use the held
        // user, not the current dropdown choice. With first name "Ann" and an empty last name the
        // check fails and null is returned.
        boolean baseInfoOk = !TextUtils.isEmpty(userFirstNameText.getText().toString())
                && !TextUtils.isEmpty(userLastNameText.getText().toString())
                && !TextUtils.isEmpty(user.getCountry())
                && !TextUtils.isEmpty(user.getPreferredLanguage());

        // The address is built even when the check fails. Its four parts come straight from the
        // fields, so empty fields give empty strings.
        DUser.UserAddress address = new DUser.UserAddress(userPostalCodeText.getText().toString(), userCityText.getText().toString(),
                userAddressText.getText().toString(), userAddressSecondText.getText().toString());

        if (baseInfoOk) {
            // Country and language codes come from the current selection in the signup view model,
            // not from the held user.
            return new DUser.Builder().setFirstName(userFirstNameText.getText().toString())
                    .setLastName(userLastNameText.getText().toString())
                    .setCountry(signupVM.getValue().getSelectedCountryCode())
                    .setPreferredLanguage(signupVM.getValue().getSelectedLanguageCode())
                    .setEmail(this.user.getEmail())
                    .setCompanyVatNumber(companyVATNumberText.getText().toString())
                    .setPhoneNumber(userPhoneText.getText().toString())
                    .setAddress(address)
                    .build();

        }
        return null;
    }
}
