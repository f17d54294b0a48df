/*
 * Declares the data-binding class for the activity_user layout: public handles to its action bar,
 * profile, address, phone, business and account-deletion views, plus the UserActivityVM variable
 * the layout reads. It extends ViewDataBinding and leaves setVm abstract, so a subclass supplies
 * the binding logic. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * activity_user layout id, and bind goes through ViewDataBinding.bind, so the instance returned is
 * chosen by the data-binding library for that layout rather than constructed here.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.UserActivityVM;

/**
 * A view binding for the user activity.
 */
public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarBinding appBar;

  @NonNull
  public final TextView businessAccountLabel;

  @NonNull
  public final LinearLayout businessLayout;

  @NonNull
  public final SwitchMaterial businessSwitch;

  @NonNull
  public final TextInputLayout companyName;

  @NonNull
  public final TextInputEditText companyNameText;

  @NonNull
  public final TextInputLayout companyVATNumber;

  @NonNull
  public final TextInputEditText companyVATNumberText;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextInputLayout userAddress;

  @NonNull
  public final TextInputLayout userAddressSecond;

  @NonNull
  public final TextInputEditText userAddressSecondText;

  @NonNull
  public final TextInputEditText userAddressText;

  @NonNull
  public final TextInputLayout userCity;

  @NonNull
  public final TextInputEditText userCityText;

  @NonNull
  public final TextInputLayout userPhone;

  @NonNull
  public final TextInputEditText userPhoneText;

  @NonNull
  public final TextInputLayout userPostalCode;

  @NonNull
  public final TextInputEditText userPostalCodeText;

  /**
   * Binding of the included signup profile layout, kept as its own FragmentSignupP1Binding so its
   * views and expressions are reached through it.
   */
  @NonNull
  public final FragmentSignupP1Binding userProfileData;

  @Bindable
  protected UserActivityVM mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks;
   * the view arguments are taken from the subclass's mapped bindings array.
   */
  protected ActivityUserBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @Nullable final ActionBarBinding appBar,
      @NonNull final TextView businessAccountLabel,
      @NonNull final LinearLayout businessLayout, @NonNull final SwitchMaterial businessSwitch,
      @NonNull final TextInputLayout companyName,
      @NonNull final TextInputEditText companyNameText,
      @NonNull final TextInputLayout companyVATNumber,
      @NonNull final TextInputEditText companyVATNumberText,
      @NonNull final TextView deleteAccount, @NonNull final TextInputLayout userAddress,
      @NonNull final TextInputLayout userAddressSecond,
      @NonNull final TextInputEditText userAddressSecondText,
      @NonNull final TextInputEditText userAddressText, @NonNull final TextInputLayout userCity,
      @NonNull final TextInputEditText userCityText, @NonNull final TextInputLayout userPhone,
      @NonNull final TextInputEditText userPhoneText,
      @NonNull final TextInputLayout userPostalCode,
      @NonNull final TextInputEditText userPostalCodeText,
      @NonNull final FragmentSignupP1Binding userProfileData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.businessAccountLabel = businessAccountLabel;
    this.businessLayout = businessLayout;
    this.businessSwitch = businessSwitch;
    this.companyName = companyName;
    this.companyNameText = companyNameText;
    this.companyVATNumber = companyVATNumber;
    this.companyVATNumberText = companyVATNumberText;
    this.deleteAccount = deleteAccount;
    this.userAddress = userAddress;
    this.userAddressSecond = userAddressSecond;
    this.userAddressSecondText = userAddressSecondText;
    this.userAddressText = userAddressText;
    this.userCity = userCity;
    this.userCityText = userCityText;
    this.userPhone = userPhone;
    this.userPhoneText = userPhoneText;
    this.userPostalCode = userPostalCode;
    this.userPostalCodeText = userPostalCodeText;
    this.userProfileData = userProfileData;
  }

  /**
   * Left abstract so the subclass can store the model and schedule rebinding of the expressions
   * that read it.
   */
  public abstract void setVm(@Nullable UserActivityVM vm);

  @Nullable
  public UserActivityVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Same as the four-argument form with the default component; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_user and returns the binding the library maps to
    // that layout; the cast relies on that mapping yielding an ActivityUserBinding.
    return (ActivityUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityUserBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // Equivalent to passing a null parent and false for attachment to the overload above.
    return (ActivityUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user, null, false, bindingComponent);
  }

  public static ActivityUserBinding bind(@NonNull final View view) {
    // Binds a view already inflated from activity_user, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // The layout id tells the library which binding class to create for the view.
    return (ActivityUserBinding)bind(bindingComponent, view, R.layout.activity_user);
  }
}
