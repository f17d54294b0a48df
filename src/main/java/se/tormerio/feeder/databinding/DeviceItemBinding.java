/*
 * Holds the eleven required child views of the device_item layout, among them text views, image
 * views, a Group and a Guideline, under a ConstraintLayout root. inflate builds the layout and
 * passes it to bind, and bind also works on a tree created elsewhere. bind looks up the children
 * one at a time in a fixed order, recording the current ID, and either returns a holder whose
 * fields are all non-null or throws naming the first missing view. The fields are final and set
 * once in the private constructor, so a holder always refers to the same views.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class DeviceItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDescription;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references; it is found by ID
   * like any other child.
   */
  @NonNull
  public final Group alertVisibilityGroup;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView backgroundOverlay;

  @NonNull
  public final ImageView deviceAlertIcon;

  @NonNull
  public final TextView deviceEventTime;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceStatusIcon;

  @NonNull
  public final ImageView deviceType;

  /**
   * A Guideline is a layout helper rather than drawn content, but bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline eventGuideline;

  @NonNull
  public final ImageView ivSharedDevice;

  private DeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDescription, @NonNull Group alertVisibilityGroup,
      @NonNull ImageView backgroundImage, @NonNull ImageView backgroundOverlay,
      @NonNull ImageView deviceAlertIcon, @NonNull TextView deviceEventTime,
      @NonNull TextView deviceName, @NonNull ImageView deviceStatusIcon,
      @NonNull ImageView deviceType, @NonNull Guideline eventGuideline,
      @NonNull ImageView ivSharedDevice) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.alertVisibilityGroup = alertVisibilityGroup;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.deviceAlertIcon = deviceAlertIcon;
    this.deviceEventTime = deviceEventTime;
    this.deviceName = deviceName;
    this.deviceStatusIcon = deviceStatusIcon;
    this.deviceType = deviceType;
    this.eventGuideline = eventGuideline;
    this.ivSharedDevice = ivSharedDevice;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view to attach or return as an
   * item view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent giving layout parameters; attaching is manual, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // If several children are absent, only the first in this order is reported: missing both
      // alertDescription and deviceName reports alertDescription.
      id = R.id.alertDescription;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alertVisibilityGroup;
      Group alertVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The resource ID uses an underscore name while the field uses camel case, so this lookup
      // must follow the ID exactly as the layout defines it.
      id = R.id.background_overlay;
      ImageView backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.deviceAlertIcon;
      ImageView deviceAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceAlertIcon == null) {
        break missingId;
      }

      id = R.id.deviceEventTime;
      TextView deviceEventTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceEventTime == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceStatusIcon;
      ImageView deviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.deviceType;
      ImageView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.eventGuideline;
      Guideline eventGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eventGuideline == null) {
        break missingId;
      }

      id = R.id.ivSharedDevice;
      ImageView ivSharedDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedDevice == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException only after
      // all eleven lookups succeeded.
      return new DeviceItemBinding((ConstraintLayout) rootView, alertDescription,
          alertVisibilityGroup, backgroundImage, backgroundOverlay, deviceAlertIcon,
          deviceEventTime, deviceName, deviceStatusIcon, deviceType, eventGuideline,
          ivSharedDevice);
    }
    // id holds the failed lookup, so if only the background_overlay lookup returned null, the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
