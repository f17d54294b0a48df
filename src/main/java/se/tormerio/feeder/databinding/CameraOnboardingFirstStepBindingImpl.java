/*
 * Keeps the two text fields of the first onboarding step in two-way sync with a
 * CameraCreatorViewModel. Camera name, ICC ID and their error texts flow from the view model into
 * the fields, and user edits flow back through its setters. setVm, property notifications from the
 * view model and invalidateAll only record what changed as bits in mDirtyFlags, under this
 * object's lock, and request a rebind. executeBindings later takes those bits and updates just the
 * views they cover. The constructor maps the layout's views and then invalidates everything, so
 * the first pass writes all values and attaches the text watchers that feed the inverse listeners.
 */
package se.tormerio.feeder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import se.tormerio.feeder.R;

public class CameraOnboardingFirstStepBindingImpl extends CameraOnboardingFirstStepBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to wire up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the five id-only views in slots 3 to 7 of the bindings array; slots 0 to 2 hold the
        // root and the two bound text fields, which are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraNameWrapper, 3);
        sViewsWithIds.put(R.id.cameraSimExample, 4);
        sViewsWithIds.put(R.id.barcodeWrapper, 5);
        sViewsWithIds.put(R.id.scanBarcode, 6);
        sViewsWithIds.put(R.id.scannerGroup, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cameraBarcodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.cameraIccID
            //         is vm.setCameraIccID((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cameraBarcode);
            // localize variables for thread safety
            // vm
            se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel vm = mVm;
            // vm != null
            boolean vmCameraIccIDJavaLangObjectNull = false;



            // mVm is read once into a local, so the null check and the setter call see the same
            // object even if setVm runs in between; while no view model is set, the typed ICC ID
            // is dropped.
            vmCameraIccIDJavaLangObjectNull = (vm) != (null);
            if (vmCameraIccIDJavaLangObjectNull) {


                vm.setCameraIccID(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener cameraNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.cameraName
            //         is vm.setCameraName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cameraName);
            // localize variables for thread safety
            // vm
            se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel vm = mVm;
            // vm != null
            boolean vmCameraNameJavaLangObjectNull = false;



            // Same guard as the barcode listener: without a view model the edited name is not
            // stored anywhere.
            vmCameraNameJavaLangObjectNull = (vm) != (null);
            if (vmCameraNameJavaLangObjectNull) {


                vm.setCameraName(callbackArg_0);
            }
        }
    };
    // ------------ Dirty
    private long mDirtyFlags = -1L;
    // Constructor
    public CameraOnboardingFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the eight views of the layout into one array, indexed by sViewsWithIds and the
        // binding tags, before the private constructor casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CameraOnboardingFirstStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed locals and matches the single registration slot 0 that
        // setVm uses.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            );
        // Clears the binding tags that let mapBindings find these views, now that they are held in
        // fields.
        this.cameraBarcode.setTag(null);
        this.cameraName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes texts and errors and
        // attaches both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone passes every mask tested in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flags start at -1
            // and are then set to 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the vm variable
        if (5 == variableId) {
            setVm((se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel Vm) {
        // Registers the view model at local field id 0, so its property notifications come back
        // through onFieldChange case 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 passes every data mask, so the next pass re-reads all four view model values;
            // notifyPropertyChanged(5) tells this binding's own observers that vm was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed view model property as dirty
    private boolean onChangeVm(se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel Vm, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1, like a new view model. Id 3 sets
        // 0x2, which only the name-error mask 0xb contains, and id 2 sets 0x4, which only the ICC
        // ID error mask 0xd contains. Other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change signalled while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentVmCameraIccID
        java.lang.String currentVmCameraIccID = null;
        // field currentVmCameraNameError
        java.lang.String currentVmCameraNameError = null;
        // field currentVmCameraIccidError
        java.lang.String currentVmCameraIccidError = null;
        // field currentVmCameraName
        java.lang.String currentVmCameraName = null;
        // field vm
        se.tormerio.feeder.camera.onboarding.CameraCreatorViewModel vm = mVm;

        // Example: a notification for field id 3 leaves dirtyFlags at 0x2. Since 0x2 & 0xd and 0x2
        // & 0x9 are 0 and 0x2 & 0xb is 2, only the name error is read and applied. With a null vm
        // every local stays null, and null is what gets written to the views.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.cameraIccidError
                        currentVmCameraIccidError = vm.getCameraIccidError();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    if (vm != null) {
                        // read vm.cameraIccID
                        currentVmCameraIccID = vm.getCameraIccID();
                        // read vm.cameraName
                        currentVmCameraName = vm.getCameraName();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (vm != null) {
                        // read vm.cameraNameError
                        currentVmCameraNameError = vm.getCameraNameError();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraBarcode, currentVmCameraIccID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraName, currentVmCameraName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.cameraBarcode.setError(currentVmCameraIccidError);
        }
        // Only a full invalidation attaches the text watchers, so they are installed once per
        // invalidateAll and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cameraBarcode, null, null, null, cameraBarcodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cameraName, null, null, null, cameraNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.cameraName.setError(currentVmCameraNameError);
        }
    }
}
