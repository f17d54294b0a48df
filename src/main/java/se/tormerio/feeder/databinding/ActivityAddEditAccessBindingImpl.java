/*
 * Concrete binding for activity_add_edit_access. The static table maps eleven view ids to slots 1
 * through 11 of the array that mapBindings fills, with slot 0 as the root ConstraintLayout. The
 * private constructor hands those slots to the superclass fields in the order it expects. The vm
 * variable is stored, but executeBindings writes nothing to the views, so a rebind only clears the
 * dirty flags.
 */
package se.tormerio.feeder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public class ActivityAddEditAccessBindingImpl extends ActivityAddEditAccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so the included toolbar is found as an ordinary
        // id-mapped view in slot 1 and wrapped by hand in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarContainer, 1);
        sViewsWithIds.put(R.id.inputAccessEmailAddress, 2);
        sViewsWithIds.put(R.id.tvAccessEmailAddress, 3);
        sViewsWithIds.put(R.id.inputAccessRole, 4);
        sViewsWithIds.put(R.id.tvAutoCompleteAccessRole, 5);
        sViewsWithIds.put(R.id.addEditAccessExpireDateLayout, 6);
        sViewsWithIds.put(R.id.tvAccessExpirationDate, 7);
        sViewsWithIds.put(R.id.swAccessExpirationDate, 8);
        sViewsWithIds.put(R.id.inputAccessExpireDate, 9);
        sViewsWithIds.put(R.id.tvAccessExpireDate, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddEditAccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index follows sViewsWithIds, e.g. bindings[6] is addEditAccessExpireDateLayout and
        // bindings[11] the progress bar; slot 1 is wrapped by ActionBarBinding.bind only when
        // present, otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (bindings[1] != null) ? se.tormerio.feeder.databinding.ActionBarBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.AutoCompleteTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set; the constructor's call here narrows it to the single
     * 0x2 flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted and routed to setVm; every other id returns false,
        // telling the caller this layout has no such variable.
        if (5 == variableId) {
            setVm((se.tormerio.feeder.ui.accessShare.AccessShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable se.tormerio.feeder.ui.accessShare.AccessShareVM Vm) {
        // Only stores the value; no dirty flag is set and no rebind is requested, so the views are
        // not refreshed by this call.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Just resets the flags, since this layout has no binding expressions to evaluate
            // against its views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
