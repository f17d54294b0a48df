/*
 * Implements the activity_user binding: it maps the inflated view tree into 22 slots, passes them
 * to the parent constructor as typed views, and keeps the company VAT field in two-way sync with
 * the view model. Model-to-view updates go through dirty flags: setVm and invalidateAll set bits
 * and request a rebind, and executeBindings later reads and clears them under the instance lock.
 * User edits return through an inverse listener calling setVatNumber. The included profile binding
 * is invalidated, rebound and given the lifecycle owner along with this one.
 */
package se.tormerio.feeder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.UserActivityVM;

public class ActivityUserBindingImpl extends ActivityUserBinding {
  /**
   * sIncludes records that slot 1 hosts the fragment_signup_p1 layout, whose binding fills slot 4;
   * sViewsWithIds maps the other id-bearing views to slots. Slots 0 to 2 are absent from the map
   * because they are found by binding tags, which the constructor clears.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sIncludes.setIncludes(1, new String[] {"fragment_signup_p1"}, new int[] {4}, new int[] {R.layout.fragment_signup_p1});
    sViewsWithIds.put(R.id.appBar, 3);
    sViewsWithIds.put(R.id.userPhone, 5);
    sViewsWithIds.put(R.id.userPhoneText, 6);
    sViewsWithIds.put(R.id.userAddress, 7);
    sViewsWithIds.put(R.id.userAddressText, 8);
    sViewsWithIds.put(R.id.userAddressSecond, 9);
    sViewsWithIds.put(R.id.userAddressSecondText, 10);
    sViewsWithIds.put(R.id.userPostalCode, 11);
    sViewsWithIds.put(R.id.userPostalCodeText, 12);
    sViewsWithIds.put(R.id.userCity, 13);
    sViewsWithIds.put(R.id.userCityText, 14);
    sViewsWithIds.put(R.id.businessAccountLabel, 15);
    sViewsWithIds.put(R.id.businessSwitch, 16);
    sViewsWithIds.put(R.id.businessLayout, 17);
    sViewsWithIds.put(R.id.companyName, 18);
    sViewsWithIds.put(R.id.companyNameText, 19);
    sViewsWithIds.put(R.id.companyVATNumber, 20);
    sViewsWithIds.put(R.id.deleteAccount, 21);
  }
  private final ConstraintLayout mboundView0;
  private final LinearLayout mboundView1;
  // Inverse Binding Event Handlers
  private InverseBindingListener companyVATNumberTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of vm.vatNumber
      //         is vm.setVatNumber((String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(companyVATNumberText);
      // localize variables for thread safety
      UserActivityVM vm = mVm;
      if ((vm) != null) {
        vm.setVatNumber(((java.lang.String) callbackArg_0));
      }
    }
  };
  // Main Constructor
  public ActivityUserBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  // Constructor With Binding Array
  private ActivityUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field count 1 covers the included profile binding, observed as local field 0. appBar is
    // wrapped only when slot 3 was found, otherwise null is passed; companyVATNumberText comes
    // from slot 2, a tagged slot rather than a mapped id.
    super(bindingComponent, root, 1
              , bindings[3] != null ? ActionBarBinding.bind((android.view.View) bindings[3]) : null
              , (android.widget.TextView) bindings[15]
              , (android.widget.LinearLayout) bindings[17]
              , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[16]
              , (com.google.android.material.textfield.TextInputLayout) bindings[18]
              , (com.google.android.material.textfield.TextInputEditText) bindings[19]
              , (com.google.android.material.textfield.TextInputLayout) bindings[20]
              , (com.google.android.material.textfield.TextInputEditText) bindings[2]
              , (android.widget.TextView) bindings[21]
              , (com.google.android.material.textfield.TextInputLayout) bindings[7]
              , (com.google.android.material.textfield.TextInputLayout) bindings[9]
              , (com.google.android.material.textfield.TextInputEditText) bindings[10]
              , (com.google.android.material.textfield.TextInputEditText) bindings[8]
              , (com.google.android.material.textfield.TextInputLayout) bindings[13]
              , (com.google.android.material.textfield.TextInputEditText) bindings[14]
              , (com.google.android.material.textfield.TextInputLayout) bindings[5]
              , (com.google.android.material.textfield.TextInputEditText) bindings[6]
              , (com.google.android.material.textfield.TextInputLayout) bindings[11]
              , (com.google.android.material.textfield.TextInputEditText) bindings[12]
              , (se.tormerio.feeder.databinding.FragmentSignupP1Binding) bindings[4]
              );
    this.companyVATNumberText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Marks the profile binding as contained in this one, tags the root with this binding, then
    // schedules the first bind through invalidateAll.
    setContainedBinding(this.userProfileData);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting the flags to 0x4 selects the first-bind work: the VAT text is set and its watcher
    // installed. The included binding is invalidated too, so both bind on the next pass.
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    userProfileData.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work exists when this binding has dirty bits or the included profile binding does.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (userProfileData.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than vm's leaves the binding unchanged and returns false.
    boolean variableSet = true;
    // 5 is the id of the "vm" variable
    if (5 == variableId) {
      setVm((se.tormerio.feeder.ui.UserActivityVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable se.tormerio.feeder.ui.UserActivityVM Vm) {
    // After the first bind has cleared the flags, setVm makes them 0x2, so the next pass refreshes
    // the VAT text (0x2 & 0x6 is non-zero) but skips reinstalling the watcher (0x2 & 0x4 is zero).
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is forwarded so the included binding observes the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    userProfileData.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserProfileData((se.tormerio.feeder.databinding.FragmentSignupP1Binding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserProfileData(se.tormerio.feeder.databinding.FragmentSignupP1Binding UserProfileData, int fieldId) {
    // 0 means all properties changed
    if (fieldId == 0) {
      // Only a whole-object change sets bit 0x1; a single property id returns false without
      // dirtying this binding.
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a setVm arriving mid-pass sets fresh bits for
    // the next rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    UserActivityVM vm = mVm;
    java.lang.String vmVatNumber = null;

    // 0x6 joins the vm bit and the first-bind bit; with a null model the field gets null text.
    if ((dirtyFlags & 0x6L) != 0) {
        if (vm != null) {
            // read vm.vatNumber
            vmVatNumber = vm.getVatNumber();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyVATNumberText, vmVatNumber);
    }
    // Only the first-bind bit installs the watcher, so later model changes do not replace it.
    if ((dirtyFlags & 0x4L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyVATNumberText, null, null, null, companyVATNumberTextandroidTextAttrChanged);
    }
    // The included binding runs its own pending bindings in the same pass.
    executeBindingsOn(userProfileData);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userProfileData
      flag 1 (0x2L): vm
      flag 2 (0x4L): null
    flag mapping end*/
}
