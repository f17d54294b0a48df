/*
 * Declares the typed views of the first signup form and a view model slot for a data-binding
 * layout. Subclasses store the model through setViewModel, and getViewModel reads it back. Every
 * inflate overload ends in ViewDataBinding.inflateInternal for fragment_signup_p1, and both bind
 * overloads end in ViewDataBinding.bind for the same layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The returned object is cast to this abstract type,
 * so callers receive whichever concrete subclass the library creates for the layout.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.login.SignupPart1VM;

public abstract class FragmentSignupP1Binding extends ViewDataBinding {
  @NonNull
  public final ProgressBar signupProgress;

  @NonNull
  public final TextInputLayout userCountry;

  @NonNull
  public final AutoCompleteTextView userCountryText;

  @NonNull
  public final TextInputLayout userFirstName;

  @NonNull
  public final TextInputEditText userFirstNameText;

  @NonNull
  public final TextInputLayout userLanguage;

  @NonNull
  public final AutoCompleteTextView userLanguageText;

  @NonNull
  public final TextInputLayout userLastName;

  @NonNull
  public final TextInputEditText userLastNameText;

  /**
   * This field holds whatever model setViewModel last stored, and it stays null until then.
   */
  protected SignupPart1VM mViewModel;

  protected FragmentSignupP1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar signupProgress, TextInputLayout userCountry,
      AutoCompleteTextView userCountryText, TextInputLayout userFirstName,
      TextInputEditText userFirstNameText, TextInputLayout userLanguage,
      AutoCompleteTextView userLanguageText, TextInputLayout userLastName,
      TextInputEditText userLastNameText) {
    // The constructor passes on _localFieldCount so the base class can size its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.signupProgress = signupProgress;
    this.userCountry = userCountry;
    this.userCountryText = userCountryText;
    this.userFirstName = userFirstName;
    this.userFirstNameText = userFirstNameText;
    this.userLanguage = userLanguage;
    this.userLanguageText = userLanguageText;
    this.userLastName = userLastName;
    this.userLastNameText = userLastNameText;
  }

  /**
   * Implementations are expected to store the model in mViewModel so that getViewModel can return
   * it.
   */
  public abstract void setViewModel(@Nullable SignupPart1VM viewModel);

  @Nullable
  public SignupPart1VM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignupP1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward to the deprecated ones, with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSignupP1Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignupP1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked. It relies on the library creating a binding of this type for
    // fragment_signup_p1.
    return (FragmentSignupP1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_p1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSignupP1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is detached.
    return (FragmentSignupP1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup_p1, null, false, component);
  }

  /**
   * This uses the default component, in the same way as the inflate overloads.
   */
  public static FragmentSignupP1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupP1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the given view is this layout before creating the
    // binding that is cast here.
    return (FragmentSignupP1Binding)bind(component, view, R.layout.fragment_signup_p1);
  }
}
