/*
 * Implements the camera details binding. It finds every view once, records which inputs changed as
 * bits in mDirtyFlags, and copies values into the views in executeBindings. setVm,
 * setCameraDetails, a change of the view model's dataUsagePercentage LiveData, and invalidateAll
 * each set a bit and request a rebind. executeBindings then takes and clears the bits, recomputes
 * only the values whose inputs are dirty, and writes them to the views. The data plan text works
 * in both directions: user edits go back through an inverse listener into the same LiveData, and
 * that LiveData change marks the text dirty again.
 */
package se.tormerio.feeder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public class ActivityCameraDetailsBindingImpl extends ActivityCameraDetailsBinding {

    /**
     * sIncludes stays null, so mapBindings does not build the nested overview binding; the
     * constructor builds it from the view found at slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array filled by mapBindings; slots 9 to 35 are found this
        // way, while slots 0 to 8 are the views whose tags the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraDetailsOverview, 9);
        sViewsWithIds.put(R.id.cameraDetailsToolbar, 10);
        sViewsWithIds.put(R.id.contentContainer, 11);
        sViewsWithIds.put(R.id.imagePreview, 12);
        sViewsWithIds.put(R.id.cameraInfoLeftGuide, 13);
        sViewsWithIds.put(R.id.makerTitle, 14);
        sViewsWithIds.put(R.id.middleGuide, 15);
        sViewsWithIds.put(R.id.endGuide, 16);
        sViewsWithIds.put(R.id.deviceStatusInInfo, 17);
        sViewsWithIds.put(R.id.lastImageDateIcon, 18);
        sViewsWithIds.put(R.id.lastImageDateText, 19);
        sViewsWithIds.put(R.id.subscriptionNameIcon, 20);
        sViewsWithIds.put(R.id.imagesCountIcon, 21);
        sViewsWithIds.put(R.id.imagesCountText, 22);
        sViewsWithIds.put(R.id.dataPlanIcon, 23);
        sViewsWithIds.put(R.id.deviceInfoBottomBarrier, 24);
        sViewsWithIds.put(R.id.optionsLabel, 25);
        sViewsWithIds.put(R.id.photoGallery, 26);
        sViewsWithIds.put(R.id.settings, 27);
        sViewsWithIds.put(R.id.settingsNoAccess, 28);
        sViewsWithIds.put(R.id.settingsDimLayout, 29);
        sViewsWithIds.put(R.id.subscriptionNoAccess, 30);
        sViewsWithIds.put(R.id.subscriptionDimLayout, 31);
        sViewsWithIds.put(R.id.alarms, 32);
        sViewsWithIds.put(R.id.alarmIcon, 33);
        sViewsWithIds.put(R.id.alarmNoAccess, 34);
        sViewsWithIds.put(R.id.alarmDimLayout, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 is the root layout and mboundView3 the layout at slot 3; neither has a public
     * field, and they are held here so their tags can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener dataPlanTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the data plan text changes: it reads the current text and writes it into
        // vm.dataUsagePercentage. mVm is copied into a local once, so a concurrent setVm cannot
        // swap it between the null check and the call. If the view model or its LiveData is null,
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.dataUsagePercentage.value
            //         is vm.dataUsagePercentage.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dataPlanText);
            // localize variables for thread safety
            // vm
            se.tormerio.feeder.camera.details.CameraDetailsActivityVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm != null ? vm.dataUsagePercentage : null
            androidx.lifecycle.MutableLiveData<java.lang.String> vmDataUsagePercentageJavaLangObjectNull = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm != null ? vm.dataUsagePercentage : null
            vmDataUsagePercentageJavaLangObjectNull = (vmJavaLangObjectNull) ? (vm.getDataUsagePercentage()) : (null);
            // vm.dataUsagePercentage != null
            boolean vmDataUsagePercentageJavaLangObjectNull1 = false;
            // vm.dataUsagePercentage != null
            vmDataUsagePercentageJavaLangObjectNull1 = (vmDataUsagePercentageJavaLangObjectNull) != (null);
            // MutableLiveData.setValue must run on the main thread, which holds here because the
            // text watcher fires from the view. The new value comes back through onFieldChange as
            // flag 0x1, so the text is bound again with what was just typed.
            if (vmDataUsagePercentageJavaLangObjectNull1) {
                vmDataUsagePercentageJavaLangObjectNull.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Bit set of pending changes, decoded by the flag mapping at the end of the class and guarded
     * by synchronized(this). Starting at -1 makes every bit pending until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityCameraDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 36-slot array, indices 0 to 35,
        // which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityCameraDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only vm.dataUsagePercentage, which
        // executeBindings registers under local field id 0. The nested overview binding is built
        // from slot 9 only when that view exists; otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[35]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (bindings[9] != null) ? se.tormerio.feeder.databinding.NgcameraImageOverviewBinding.bind((android.view.View) bindings[9]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[30]
            );
        // The views at slots 0 to 8 were found by tag rather than by id, so their tags are cleared
        // here; setRootTag then stores this binding as the root's tag.
        this.alarmCount.setTag(null);
        this.cameraTitle.setTag(null);
        this.dataPlanText.setTag(null);
        this.deviceStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.statusInfoText.setTag(null);
        this.subscription.setTag(null);
        this.subscriptionNameText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial value and the inverse text
        // listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because it falls inside both the
                // 0xb and 0xc masks and so selects every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; the read uses the same lock as
            // the setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 5 and 1 are the same ids that setVm and setCameraDetails pass to notifyPropertyChanged;
     * any other id returns false, meaning the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setVm((se.tormerio.feeder.camera.details.CameraDetailsActivityVM) variable);
        }
        else if (1 == variableId) {
            setCameraDetails((se.tormerio.feeder.model.CameraDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model before raising flag 0x2, so the rebind it requests sees the new value;
     * executeBindings then moves the LiveData listener onto the new view model through
     * updateLiveDataRegistration.
     */
    public void setVm(@Nullable se.tormerio.feeder.camera.details.CameraDetailsActivityVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Flag 0x4 selects only the camera detail views. For example, a new CameraDetails with three
     * alarms sets alarmCount to "3" and leaves dataPlanText untouched.
     */
    public void setCameraDetails(@Nullable se.tormerio.feeder.model.CameraDetails CameraDetails) {
        this.mCameraDetails = CameraDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * ViewDataBinding calls this when an observed field changes. Local field 0 is the
     * dataUsagePercentage LiveData, and a true result makes the library request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmDataUsagePercentage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDataUsagePercentage(androidx.lifecycle.MutableLiveData<java.lang.String> VmDataUsagePercentage, int fieldId) {
        // fieldId 0 stands for a change of the whole LiveData value; it raises flag 0x1, so only
        // the data plan text is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDataUsagePercentage = null;
        se.tormerio.feeder.camera.details.CameraDetailsActivityVM vm = mVm;
        java.lang.String cameraDetailsDisplayName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDataUsagePercentage1 = null;
        java.lang.String cameraDetailsDeviceStatusText = null;
        se.tormerio.feeder.model.CameraDetails cameraDetails = mCameraDetails;
        int subscriptionJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int cameraLatestImageJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int cameraAlarmsSizeInt0ViewGONEViewVISIBLE = 0;
        java.util.List<se.tormerio.feeder.model.AlarmModel> cameraAlarms = null;
        int cameraAlarmsSize = 0;
        se.tormerio.feeder.model.SubscriptionInfo subscription = null;
        se.tormerio.feeder.model.SubscriptionTypeResponse.SubscriptionDetails subscriptionDetails = null;
        se.tormerio.feeder.model.CameraDetails.LatestImage cameraDetailsLatestImage = null;
        se.tormerio.feeder.model.DeviceStatus cameraDeviceStatus = null;
        java.lang.String cameraAlarmsSizeAsString = null;
        java.lang.String subscriptionDetailsTier = null;
        boolean subscriptionJavaLangObjectNull = false;
        boolean cameraLatestImageJavaLangObjectNull = false;
        boolean cameraAlarmsSizeInt0 = false;

        // 0xb covers the LiveData value, vm and full invalidation. A vm change alone (0x2) enters
        // here but fails the 0xc test, so the camera detail views keep their values.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.dataUsagePercentage
                    vmDataUsagePercentage1 = vm.getDataUsagePercentage();
                }
                // Called in this branch even when the LiveData is null, so the listener moves from
                // a previous view model's LiveData to the current one, or is dropped when vm is
                // null.
                updateLiveDataRegistration(0, vmDataUsagePercentage1);

                if (vmDataUsagePercentage1 != null) {
                    // read vm.dataUsagePercentage.getValue()
                    vmDataUsagePercentage = vmDataUsagePercentage1.getValue();
                }
        }
        // 0xc covers cameraDetails and full invalidation. A null cameraDetails leaves the derived
        // values at their defaults: a null title and tier, alarm count "0", and GONE for the alarm
        // count, the subscription row and the device status icon.
        if ((dirtyFlags & 0xcL) != 0) {

                if (cameraDetails != null) {
                    // read cameraDetails.alarms
                    cameraAlarms = cameraDetails.getAlarms();
                    // read cameraDetails.subscription
                    subscription = cameraDetails.getSubscription();
                    // read cameraDetails.latestImage
                    cameraDetailsLatestImage = cameraDetails.getLatestImage();
                    // read cameraDetails.deviceStatus
                    cameraDeviceStatus = cameraDetails.getDeviceStatus();
                    // read cameraDetails.displayName
                    cameraDetailsDisplayName = cameraDetails.getDisplayName();
                }

                // A null alarm list counts as size zero, so it hides the count exactly as an empty
                // list does.
                if (cameraAlarms != null) {
                    // read cameraDetails.alarms.size()
                    cameraAlarmsSize = cameraAlarms.size();
                }
                if (subscription != null) {
                    // read cameraDetails.subscription.subscriptionDetails
                    subscriptionDetails = subscription.getSubscriptionDetails();
                }
                // read cameraDetails.subscription == null
                subscriptionJavaLangObjectNull = (subscription) == (null);
                // read cameraDetails.latestImage != null
                cameraLatestImageJavaLangObjectNull = (cameraDetailsLatestImage) != (null);
                // read CameraDetailsExtKt.getDeviceStatus(cameraDetails.deviceStatus)
                cameraDetailsDeviceStatusText = se.tormerio.feeder.model.CameraDetailsExtKt.getDeviceStatus(cameraDeviceStatus);
                if((dirtyFlags & 0xcL) != 0) {
                    if(subscriptionJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(cameraLatestImageJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read Integer.toString(cameraDetails.alarms.size())
                cameraAlarmsSizeAsString = java.lang.Integer.toString(cameraAlarmsSize);
                // read cameraDetails.alarms.size() == 0
                cameraAlarmsSizeInt0 = (cameraAlarmsSize) == (0);
                // read cameraDetails.subscription == null ? View.GONE : View.VISIBLE
                subscriptionJavaLangObjectNullViewGONEViewVISIBLE = ((subscriptionJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read cameraDetails.latestImage != null ? View.VISIBLE : View.GONE
                cameraLatestImageJavaLangObjectNullViewVISIBLEViewGONE = ((cameraLatestImageJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0xcL) != 0) {
                    if(cameraAlarmsSizeInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read cameraDetails.subscription.subscriptionDetails.tier
                subscriptionDetailsTier = (subscriptionDetails != null) ? (subscriptionDetails.getTier()) : (null);
                // read cameraDetails.alarms.size() == 0 ? View.GONE : View.VISIBLE
                cameraAlarmsSizeInt0ViewGONEViewVISIBLE = ((cameraAlarmsSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: two alarms give the text "2" and VISIBLE, while zero alarms or a null list
            // give "0" and GONE. deviceStatus shows only when a latest image exists, and the
            // subscription row only when subscription is non-null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmCount, cameraAlarmsSizeAsString);
            this.alarmCount.setVisibility(cameraAlarmsSizeInt0ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraTitle, cameraDetailsDisplayName);
            this.deviceStatus.setVisibility(cameraLatestImageJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusInfoText, cameraDetailsDeviceStatusText);
            this.subscription.setVisibility(subscriptionJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionNameText, subscriptionDetailsTier);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on flag 0x1, 0x2 or 0x8, so both a new view model and a new LiveData value
            // refresh the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataPlanText, vmDataUsagePercentage);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation (0x8), so the inverse listener is installed once, not
            // on every value change; the three null arguments leave the other text callbacks
            // unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dataPlanText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dataPlanTextandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.dataUsagePercentage
        flag 1 (0x2L): vm
        flag 2 (0x4L): cameraDetails
        flag 3 (0x8L): null
        flag 4 (0x10L): cameraDetails.subscription == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): cameraDetails.subscription == null ? View.GONE : View.VISIBLE
        flag 6 (0x40L): cameraDetails.latestImage != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): cameraDetails.latestImage != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): cameraDetails.alarms.size() == 0 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): cameraDetails.alarms.size() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
