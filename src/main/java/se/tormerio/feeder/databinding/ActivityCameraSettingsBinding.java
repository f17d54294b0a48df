/*
 * Binds the camera settings screen layout to typed view references. Either inflate overload builds
 * the view tree and hands it to bind, which looks up each required child by ID, stops at the first
 * one that is absent, and otherwise builds an instance holding final references to all of them.
 * The root ConstraintLayout serves both as getRoot's result and as cameraSettingsContainer, and
 * the toolbar is kept as a nested ActionBarBinding rather than a bare view.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ActivityCameraSettingsBinding implements ViewBinding {
  /**
   * The same object as cameraSettingsContainer, because bind passes the one cast root into both
   * constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraSettingsContainer;

  @NonNull
  public final ProgressBar cameraSettingsProgress;

  @NonNull
  public final FrameLayout privateMode;

  @NonNull
  public final SwitchCompat privateSwitch;

  @NonNull
  public final FrameLayout pushNotificationsLevel;

  @NonNull
  public final Button removeCameraButton;

  @NonNull
  public final LinearLayout settingsItemsContainer;

  /**
   * A nested binding built over the toolbar view, so the toolbar's own children are reached
   * through it rather than through a View.
   */
  @NonNull
  public final ActionBarBinding toolbarContainer;

  @NonNull
  public final TextView tvNotificationLevel;

  @NonNull
  public final TextView tvNotificationLevelTitle;

  private ActivityCameraSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraSettingsContainer,
      @NonNull ProgressBar cameraSettingsProgress, @NonNull FrameLayout privateMode,
      @NonNull SwitchCompat privateSwitch, @NonNull FrameLayout pushNotificationsLevel,
      @NonNull Button removeCameraButton, @NonNull LinearLayout settingsItemsContainer,
      @NonNull ActionBarBinding toolbarContainer, @NonNull TextView tvNotificationLevel,
      @NonNull TextView tvNotificationLevelTitle) {
    this.rootView = rootView;
    this.cameraSettingsContainer = cameraSettingsContainer;
    this.cameraSettingsProgress = cameraSettingsProgress;
    this.privateMode = privateMode;
    this.privateSwitch = privateSwitch;
    this.pushNotificationsLevel = pushNotificationsLevel;
    this.removeCameraButton = removeCameraButton;
    this.settingsItemsContainer = settingsItemsContainer;
    this.toolbarContainer = toolbarContainer;
    this.tvNotificationLevel = tvNotificationLevel;
    this.tvNotificationLevelTitle = tvNotificationLevelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards, so the returned root is the
    // layout's own view, which bind needs, rather than the parent; parent is still passed so
    // layout parameters are generated for it.
    View root = inflater.inflate(R.layout.activity_camera_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup so that, after a break out of the labeled block, it names
    // the view that was missing; if several are missing, the first in this order is reported.
    int id;
    missingId: {
      // The root itself is this container, so it is cast instead of searched for; a root of any
      // other type throws ClassCastException.
      ConstraintLayout cameraSettingsContainer = (ConstraintLayout) rootView;

      id = R.id.cameraSettingsProgress;
      ProgressBar cameraSettingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cameraSettingsProgress == null) {
        break missingId;
      }

      id = R.id.privateMode;
      FrameLayout privateMode = ViewBindings.findChildViewById(rootView, id);
      if (privateMode == null) {
        break missingId;
      }

      id = R.id.privateSwitch;
      SwitchCompat privateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.id.pushNotificationsLevel;
      FrameLayout pushNotificationsLevel = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsLevel == null) {
        break missingId;
      }

      id = R.id.removeCameraButton;
      Button removeCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (removeCameraButton == null) {
        break missingId;
      }

      id = R.id.settingsItemsContainer;
      LinearLayout settingsItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemsContainer == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ActionBarBinding binding_toolbarContainer = ActionBarBinding.bind(toolbarContainer);

      id = R.id.tvNotificationLevel;
      TextView tvNotificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLevel == null) {
        break missingId;
      }

      id = R.id.tvNotificationLevelTitle;
      TextView tvNotificationLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLevelTitle == null) {
        break missingId;
      }

      return new ActivityCameraSettingsBinding((ConstraintLayout) rootView, cameraSettingsContainer,
          cameraSettingsProgress, privateMode, privateSwitch, pushNotificationsLevel,
          removeCameraButton, settingsItemsContainer, binding_toolbarContainer, tvNotificationLevel,
          tvNotificationLevelTitle);
    }
    // Reached only by a break; the numeric ID becomes its package:type/entry resource name, so an
    // absent privateSwitch, say, is reported as its id/privateSwitch entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
