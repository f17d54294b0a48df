/*
 * Binds the overview gallery layout to an OverviewGalleryVM so that the progress loader's
 * visibility follows the view model's isLoading LiveData. The constructor maps four views, hands
 * three of them to the superclass and marks everything dirty. setVm and changes to the LiveData
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object's lock, re-reads vm.isLoading(), registers it as local field 0 and shows the
 * loader only when its value is true. mDirtyFlags is the state these methods share: 0x1 for the
 * LiveData, 0x2 for the vm and 0x4 for a full invalidation.
 */
package se.tormerio.feeder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public class FragmentOverviewGalleryBindingImpl extends FragmentOverviewGalleryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slots in the bindings array. Slots 0 and 1 are not listed here; the
        // constructor reads them as the root layout and the progress loader.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overviewGallerySwipeToRefresh, 2);
        sViewsWithIds.put(R.id.rvOverviewGalleryList, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOverviewGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, so it covers indices 0 to 3, which are all read by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOverviewGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, which matches the single isLoading LiveData
        // that executeBindings registers as field 0.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the two views taken from slots 0 and 1 are cleared once mapBindings has
        // located them.
        this.mboundView0.setTag(null);
        this.progressLoader.setTag(null);
        setRootTag(root);
        // This queues a first pass even before any vm is set. With vm null, safeUnbox(null) yields
        // false, so the loader starts out GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, so any pending bits are replaced. 0x4
                // alone still passes the 0x7 mask, so the whole expression is re-evaluated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that their writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 5 is accepted. Any other id returns false, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        // 5 is the binding id of the vm variable
        if (5 == variableId) {
            setVm((se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks that the vm itself changed, so the next pass re-reads isLoading from
            // the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id reports that nothing changed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id leaves the flags
        // untouched.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means that changes arriving during
            // this pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        int vmIsLoadingProgressLoaderAndroidVisibilityVISIBLEViewGONE = 0;
        java.lang.Boolean vmIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = false;
        se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM vm = mVm;

        // The 0x7 mask covers all three flag bits, so a change to the vm, to the LiveData or to
        // everything leads to the same full re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isLoading()
                    vmIsLoading = vm.isLoading();
                }
                // This points local field 0 at the current LiveData, or at null when there is no
                // vm, so a LiveData from a replaced vm no longer sets bit 0x1.
                updateLiveDataRegistration(0, vmIsLoading);


                if (vmIsLoading != null) {
                    // read vm.isLoading().getValue()
                    vmIsLoadingGetValue = vmIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading().getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading().getValue()) ? View.VISIBLE : View.GONE
                vmIsLoadingProgressLoaderAndroidVisibilityVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a value of true gives VISIBLE, while false, a null value or no vm all
            // give GONE.
            this.progressLoader.setVisibility(vmIsLoadingProgressLoaderAndroidVisibilityVISIBLEViewGONE);
        }
    }
    /**
     * The field starts with all bits set, so the binding counts as pending until the first pass.
     * The constructor's invalidateAll then narrows this to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLoading()
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
