/*
 * Abstract data binding for activity_add_edit_access. It exposes the email, role and expiry-date
 * inputs, the expiration switch and label, the progress bar and the included toolbar as final
 * fields, and carries one bindable AccessShareVM variable. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The
 * non-deprecated ones fill in DataBindingUtil's default component.
 * ActivityAddEditAccessBindingImpl supplies setVm and the actual view lookup.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.accessShare.AccessShareVM;

public abstract class ActivityAddEditAccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addEditAccessExpireDateLayout;

  @NonNull
  public final TextInputLayout inputAccessEmailAddress;

  @NonNull
  public final TextInputLayout inputAccessExpireDate;

  @NonNull
  public final TextInputLayout inputAccessRole;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial swAccessExpirationDate;

  @NonNull
  public final ActionBarBinding toolbarContainer;

  @NonNull
  public final TextInputEditText tvAccessEmailAddress;

  @NonNull
  public final TextView tvAccessExpirationDate;

  @NonNull
  public final TextInputEditText tvAccessExpireDate;

  @NonNull
  public final AutoCompleteTextView tvAutoCompleteAccessRole;

  /**
   * Holds the view model passed to setVm; getVm reads it back and sees null until one is set.
   */
  @Bindable
  protected AccessShareVM mVm;

  /**
   * localFieldCount goes straight to ViewDataBinding as the number of observable fields it tracks
   * (the shown subclass passes 0); the remaining arguments fill the public view fields one to one.
   */
  protected ActivityAddEditAccessBinding(@Nullable final Object component, @NonNull final View rootView,
      final int localFieldCount, @NonNull final ConstraintLayout addEditAccessExpireDateLayout,
      @NonNull final TextInputLayout inputAccessEmailAddress,
      @NonNull final TextInputLayout inputAccessExpireDate,
      @NonNull final TextInputLayout inputAccessRole, @NonNull final ProgressBar progressBar,
      @NonNull final SwitchMaterial swAccessExpirationDate,
      @NonNull final ActionBarBinding toolbarContainer,
      @NonNull final TextInputEditText tvAccessEmailAddress,
      @NonNull final TextView tvAccessExpirationDate,
      @NonNull final TextInputEditText tvAccessExpireDate,
      @NonNull final AutoCompleteTextView tvAutoCompleteAccessRole) {
    super(component, rootView, localFieldCount);
    this.addEditAccessExpireDateLayout = addEditAccessExpireDateLayout;
    this.inputAccessEmailAddress = inputAccessEmailAddress;
    this.inputAccessExpireDate = inputAccessExpireDate;
    this.inputAccessRole = inputAccessRole;
    this.progressBar = progressBar;
    this.swAccessExpirationDate = swAccessExpirationDate;
    this.toolbarContainer = toolbarContainer;
    this.tvAccessEmailAddress = tvAccessEmailAddress;
    this.tvAccessExpirationDate = tvAccessExpirationDate;
    this.tvAccessExpireDate = tvAccessExpireDate;
    this.tvAutoCompleteAccessRole = tvAutoCompleteAccessRole;
  }

  /**
   * In ActivityAddEditAccessBindingImpl this only stores the value in mVm, so a later getVm
   * returns exactly what was passed.
   */
  public abstract void setVm(@Nullable AccessShareVM vm);

  @Nullable
  public AccessShareVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddEditAccessBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the value from DataBindingUtil.getDefaultComponent() as component. The overloads taking an explicit
    // component are deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddEditAccessBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Routes through the deprecated four-argument overload, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddEditAccessBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and creates the binding for this
    // layout id; root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_edit_access, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddEditAccessBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_edit_access, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from activity_add_edit_access.
   */
  public static ActivityAddEditAccessBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEditAccessBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when the view was inflated from this layout; a view from another layout
    // yields a binding of a different class and throws here.
    return (ActivityAddEditAccessBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_edit_access);
  }
}
