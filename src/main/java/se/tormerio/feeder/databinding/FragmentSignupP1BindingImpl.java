/*
 * Two-way binds the first signup step's four text fields to a SignupPart1VM view model. The
 * constructor maps the view tree into ten slots, hands nine of them to the superclass, and calls
 * invalidateAll, so the first executeBindings pass both fills the fields and installs their text
 * watchers. setViewModel sets dirty flag 0x1 and requests a rebind; executeBindings then copies
 * the view model's four strings into the fields. Each watcher pushes user edits back through the
 * matching view model setter and does nothing while no view model is set. mDirtyFlags is shared
 * between these paths and is only read or written under synchronized(this).
 */
package se.tormerio.feeder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.tormerio.feeder.R;

public class FragmentSignupP1BindingImpl extends FragmentSignupP1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only slots 5–9, the views that have ids but no binding expression; slots 0–4 (the
        // root and the four bound fields) are not listed here, and the constructor clears their
        // tags after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userFirstName, 5);
        sViewsWithIds.put(R.id.userLastName, 6);
        sViewsWithIds.put(R.id.userCountry, 7);
        sViewsWithIds.put(R.id.userLanguage, 8);
        sViewsWithIds.put(R.id.signup_progress, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener userCountryTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.country
            //         is viewmodel.setCountry((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(userCountryText);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            se.tormerio.feeder.ui.login.SignupPart1VM viewmodel = mViewModel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodel.setCountry(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * Same pattern as the country listener, feeding the first-name field into setUserName.
     */
    private InverseBindingListener userFirstNameTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.userName
            //         is viewmodel.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(userFirstNameText);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            se.tormerio.feeder.ui.login.SignupPart1VM viewmodel = mViewModel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodel.setUserName(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * Same pattern, feeding the language field into setLocale.
     */
    private InverseBindingListener userLanguageTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.locale
            //         is viewmodel.setLocale((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(userLanguageText);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            se.tormerio.feeder.ui.login.SignupPart1VM viewmodel = mViewModel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodel.setLocale(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * Same pattern, feeding the last-name field into setLastName.
     */
    private InverseBindingListener userLastNameTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.lastName
            //         is viewmodel.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(userLastNameText);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            se.tormerio.feeder.ui.login.SignupPart1VM viewmodel = mViewModel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                viewmodel.setLastName(((java.lang.String) callbackArg0));
            }
        }
    };

    public FragmentSignupP1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the slot array, so indices 0–9 are valid, matching the highest index
        // 9 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSignupP1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked, which is why onFieldChange always returns
        // false. The casts must follow the superclass constructor's parameter order: slots 5–9
        // come from the id table, and slots 1–4 are the four text fields.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (AutoCompleteTextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags leaves the mapped views without the tag values they had in the
        // layout.
        this.mboundView0.setTag(null);
        this.userCountryText.setTag(null);
        this.userFirstNameText.setTag(null);
        this.userLanguageText.setTag(null);
        this.userLastNameText.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass runs both blocks of executeBindings; without it the
        // watchers would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 flag, but 0x2 alone still passes the 0x3
                // test, so the text is refreshed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; this binding has no included child bindings that
            // would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id for the view model. Any other id returns false so the caller knows
        // it was not handled, and a value of the wrong type fails here with ClassCastException.
        if (4 == variableId) {
            setViewModel((se.tormerio.feeder.ui.login.SignupPart1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable se.tormerio.feeder.ui.login.SignupPart1VM ViewModel) {
        // Null is allowed. The next pass then writes null into all four fields, and the watchers
        // stop forwarding edits.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and resetting the flags under the lock means a setViewModel call that
        // lands during this pass sets fresh flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelCountry = null;
        se.tormerio.feeder.ui.login.SignupPart1VM viewModel = mViewModel;
        java.lang.String viewModelLocale = null;

        // 0x3 covers both a view model change and a full invalidation. For example, a setViewModel
        // call alone leaves flags at 0x1, so the text is refreshed but the watchers are not
        // attached again; after construction the flags are 0x2, so both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four strings stay null, so every field is set to
                // null.
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                    // read viewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                    // read viewModel.country
                    viewModelCountry = viewModel.getCountry();
                    // read viewModel.locale
                    viewModelLocale = viewModel.getLocale();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the text already matches, so a watcher that pushes
            // text into the view model is not triggered again by the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userCountryText, viewModelCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFirstNameText, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLanguageText, viewModelLocale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLastNameText, viewModelLastName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Watchers are attached only on a full invalidation (0x2); the three nulls leave the
            // before, on and after callbacks unset, so only the inverse listener runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userCountryText, null, null, null, userCountryTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userFirstNameText, null, null, null, userFirstNameTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userLanguageText, null, null, null, userLanguageTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userLastNameText, null, null, null, userLastNameTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
