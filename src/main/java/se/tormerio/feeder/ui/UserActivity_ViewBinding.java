/*
 * Connects the activity's annotated view fields to views in its layout. A constructor looks up
 * each view by id under a root view and assigns it to the matching field, and unbind later sets
 * those fields back to null. Each lookup is required and carries a field description for its error
 * message. The binding can be cleared only once.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import se.tormerio.feeder.R;

public class UserActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private UserActivity target;

    public UserActivity_ViewBinding(UserActivity target) {
        // Uses the window's decor view as the root, so it only finds views once the content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the description string names the field in that error.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'actionBar'", Toolbar.class);
        target.businessSwitch = Utils.findRequiredViewAsType(source, R.id.businessSwitch, "field 'businessSwitch'", SwitchMaterial.class);
        target.businessLayout = Utils.findRequiredViewAsType(source, R.id.businessLayout, "field 'businessLayout'", LinearLayout.class);
        target.userFirstNameText = Utils.findRequiredViewAsType(source, R.id.userFirstNameText, "field 'userFirstNameText'", TextInputEditText.class);
        target.userLastNameText = Utils.findRequiredViewAsType(source, R.id.userLastNameText, "field 'userLastNameText'", TextInputEditText.class);
        target.companyNameText = Utils.findRequiredViewAsType(source, R.id.companyNameText, "field 'companyNameText'", TextInputEditText.class);
        target.companyVATNumberText = Utils.findRequiredViewAsType(source, R.id.companyVATNumberText, "field 'companyVATNumberText'", TextInputEditText.class);
        target.userCountryText = Utils.findRequiredViewAsType(source, R.id.userCountryText, "field 'userCountryText'", AutoCompleteTextView.class);
        target.userLanguageText = Utils.findRequiredViewAsType(source, R.id.userLanguageText, "field 'userLanguageText'", AutoCompleteTextView.class);
        // Bound as a plain View with no type check beyond presence.
        target.profileInfo = Utils.findRequiredView(source, R.id.userProfileData, "field 'profileInfo'");
        target.deleteAccount = Utils.findRequiredViewAsType(source, R.id.deleteAccount, "field 'deleteAccount'", TextView.class);
        target.userPhoneText = Utils.findRequiredViewAsType(source, R.id.userPhoneText, "field 'userPhoneText'", TextInputEditText.class);
        target.userAddressText = Utils.findRequiredViewAsType(source, R.id.userAddressText, "field 'userAddressText'", TextInputEditText.class);
        target.userAddressSecondText = Utils.findRequiredViewAsType(source, R.id.userAddressSecondText, "field 'userAddressSecondText'", TextInputEditText.class);
        target.userPostalCodeText = Utils.findRequiredViewAsType(source, R.id.userPostalCodeText, "field 'userPostalCodeText'", TextInputEditText.class);
        target.userCityText = Utils.findRequiredViewAsType(source, R.id.userCityText, "field 'userCityText'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
        UserActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding counts as cleared from this
        // point on.
        this.target = null;

        // Each bound field is set to null, so any later use of these fields in the activity sees
        // null.
        target.actionBar = null;
        target.businessSwitch = null;
        target.businessLayout = null;
        target.userFirstNameText = null;
        target.userLastNameText = null;
        target.companyNameText = null;
        target.companyVATNumberText = null;
        target.userCountryText = null;
        target.userLanguageText = null;
        target.profileInfo = null;
        target.deleteAccount = null;
        target.userPhoneText = null;
        target.userAddressText = null;
        target.userAddressSecondText = null;
        target.userPostalCodeText = null;
        target.userCityText = null;
    }
}
