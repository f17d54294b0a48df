/*
 * Declares the typed view holder for the camera details layout: each public field points at one
 * view of activity_camera_details, handed in once through the constructor and never reassigned.
 * Two bindable values, the camera details model and the screen's view model, are stored here but
 * can only be changed through abstract setters, so the concrete binding can mark them dirty and
 * schedule a rebind. Every static inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with this layout id, passing the default binding component when the
 * caller gives none.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraDetailsActivityVM;
import se.tormerio.feeder.model.CameraDetails;

/**
 * Subclasses must pass every view already located and must implement both setters; the base class
 * only stores the views and exposes the two bound values.
 */
public abstract class ActivityCameraDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView alarmCount;

    @NonNull
    public final View alarmDimLayout;

    @NonNull
    public final ImageView alarmIcon;

    @NonNull
    public final ImageView alarmNoAccess;

    @NonNull
    public final ConstraintLayout alarms;

    /**
     * Holds the binding of an included layout rather than a plain view, so the views inside the
     * overview are reached through this nested binding.
     */
    @NonNull
    public final NgcameraImageOverviewBinding cameraDetailsOverview;

    @NonNull
    public final Toolbar cameraDetailsToolbar;

    @NonNull
    public final Guideline cameraInfoLeftGuide;

    @NonNull
    public final TextView cameraTitle;

    @NonNull
    public final ScrollView contentContainer;

    @NonNull
    public final ImageView dataPlanIcon;

    @NonNull
    public final TextView dataPlanText;

    @NonNull
    public final Barrier deviceInfoBottomBarrier;

    @NonNull
    public final ImageView deviceStatus;

    @NonNull
    public final ImageView deviceStatusInInfo;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final ImageView imagesCountIcon;

    @NonNull
    public final TextView imagesCountText;

    @NonNull
    public final ImageView lastImageDateIcon;

    @NonNull
    public final TextView lastImageDateText;

    @NonNull
    public final TextView makerTitle;

    @NonNull
    public final Guideline middleGuide;

    @NonNull
    public final TextView optionsLabel;

    @NonNull
    public final LinearLayout photoGallery;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final View settingsDimLayout;

    @NonNull
    public final ImageView settingsNoAccess;

    @NonNull
    public final TextView statusInfoText;

    @NonNull
    public final LinearLayout subscription;

    @NonNull
    public final View subscriptionDimLayout;

    @NonNull
    public final ImageView subscriptionNameIcon;

    @NonNull
    public final TextView subscriptionNameText;

    @NonNull
    public final ImageView subscriptionNoAccess;

    /**
     * Last camera details object passed to setCameraDetails; it is null until set, and the
     * subclass reads it when it rebinds.
     */
    @Bindable
    protected CameraDetails mCameraDetails;

    /**
     * Last view model passed to setVm; while it is null, the values read from it bind as null.
     */
    @Bindable
    protected CameraDetailsActivityVM mVm;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register
     * listeners for; the remaining arguments are assigned one to one to the final view fields.
     */
    protected ActivityCameraDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView alarmCount, View alarmDimLayout, ImageView alarmIcon, ImageView alarmNoAccess,
        ConstraintLayout alarms, NgcameraImageOverviewBinding cameraDetailsOverview,
        Toolbar cameraDetailsToolbar, Guideline cameraInfoLeftGuide, TextView cameraTitle,
        ScrollView contentContainer, ImageView dataPlanIcon, TextView dataPlanText,
        Barrier deviceInfoBottomBarrier, ImageView deviceStatus, ImageView deviceStatusInInfo,
        Guideline endGuide, ImageView imagePreview, ImageView imagesCountIcon, TextView imagesCountText,
        ImageView lastImageDateIcon, TextView lastImageDateText, TextView makerTitle,
        Guideline middleGuide, TextView optionsLabel, LinearLayout photoGallery, LinearLayout settings,
        View settingsDimLayout, ImageView settingsNoAccess, TextView statusInfoText,
        LinearLayout subscription, View subscriptionDimLayout, ImageView subscriptionNameIcon,
        TextView subscriptionNameText, ImageView subscriptionNoAccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmCount = alarmCount;
        this.alarmDimLayout = alarmDimLayout;
        this.alarmIcon = alarmIcon;
        this.alarmNoAccess = alarmNoAccess;
        this.alarms = alarms;
        this.cameraDetailsOverview = cameraDetailsOverview;
        this.cameraDetailsToolbar = cameraDetailsToolbar;
        this.cameraInfoLeftGuide = cameraInfoLeftGuide;
        this.cameraTitle = cameraTitle;
        this.contentContainer = contentContainer;
        this.dataPlanIcon = dataPlanIcon;
        this.dataPlanText = dataPlanText;
        this.deviceInfoBottomBarrier = deviceInfoBottomBarrier;
        this.deviceStatus = deviceStatus;
        this.deviceStatusInInfo = deviceStatusInInfo;
        this.endGuide = endGuide;
        this.imagePreview = imagePreview;
        this.imagesCountIcon = imagesCountIcon;
        this.imagesCountText = imagesCountText;
        this.lastImageDateIcon = lastImageDateIcon;
        this.lastImageDateText = lastImageDateText;
        this.makerTitle = makerTitle;
        this.middleGuide = middleGuide;
        this.optionsLabel = optionsLabel;
        this.photoGallery = photoGallery;
        this.settings = settings;
        this.settingsDimLayout = settingsDimLayout;
        this.settingsNoAccess = settingsNoAccess;
        this.statusInfoText = statusInfoText;
        this.subscription = subscription;
        this.subscriptionDimLayout = subscriptionDimLayout;
        this.subscriptionNameIcon = subscriptionNameIcon;
        this.subscriptionNameText = subscriptionNameText;
        this.subscriptionNoAccess = subscriptionNoAccess;
    }

    /**
     * Implementations store the value in mCameraDetails and request a rebind, so the views change
     * only after the pending bindings run, not during this call.
     */
    public abstract void setCameraDetails(@Nullable CameraDetails cameraDetails);

    @Nullable
    public CameraDetails getCameraDetails() {
        return mCameraDetails;
    }

    /**
     * Same contract as setCameraDetails, applied to mVm.
     */
    public abstract void setVm(@Nullable CameraDetailsActivityVM vm);

    @Nullable
    public CameraDetailsActivityVM getVm() {
        return mVm;
    }

    /**
     * Inflates with no parent and no attachment, using the default binding component.
     */
    @NonNull
    public static ActivityCameraDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form, with the default binding component filled in.
     */
    @NonNull
    public static ActivityCameraDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate overloads end here: inflateInternal inflates activity_camera_details under the
     * given parent and returns its binding object, and component supplies any custom binding
     * adapter instances.
     */
    @NonNull
    @Deprecated
    public static ActivityCameraDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera_details, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false for attachment, so the caller must add the returned root view
     * to a parent itself.
     */
    @NonNull
    @Deprecated
    public static ActivityCameraDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera_details, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default binding component.
     */
    public static ActivityCameraDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind for the activity_camera_details layout id, so the
     * cast matches only if the view was inflated from that layout.
     */
    @Deprecated
    public static ActivityCameraDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCameraDetailsBinding)bind(component, view, R.layout.activity_camera_details);
    }
}
