/*
 * Gives typed access to the twenty-three child views of the fragment_box_settings layout, whose
 * root is a ScrollView. The two inflate methods inflate the layout and then hand its root to bind,
 * while bind alone serves callers that already hold a root. bind resolves each child by id,
 * stopping at the first one that is not found, and only when all are present does it pass them to
 * the private constructor. As a result, an instance either has every field set or never exists,
 * and a failed lookup surfaces as a NullPointerException naming the missing id.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentBoxSettingsBinding {
  /**
   * Kept as ScrollView so getRootView can return the exact type, while getRoot widens it to View.
   */
  private final ScrollView rootView;

  /**
   * Each public field is named after its id in camel case, so R.id.camera_label becomes
   * cameraLabel and R.id.remove_box becomes removeBox. Ids already in camel case, such as
   * privateSwitch, keep their spelling.
   */
  public final TextView camera;

  public final LinearLayout cameraLabel;

  public final TextView cameraTitle;

  public final LinearLayout configLabel;

  public final TextView configTitle;

  public final TextView description;

  public final LinearLayout descriptionLabel;

  public final TextView descriptionTitle;

  public final ImageView feederImage;

  public final TextView locationDescription;

  public final LinearLayout locationLabel;

  public final TextView locationTitle;

  public final TextView name;

  public final LinearLayout nameLabel;

  public final TextView nameTitle;

  public final TextView pictureDesc;

  public final LinearLayout pictureLabel;

  public final TextView pictureTitle;

  public final FrameLayout privateMode;

  public final SwitchCompat privateSwitch;

  public final FrameLayout pushNotificationsLevel;

  public final TextView removeBox;

  public final TextView tvNotificationLevel;

  /**
   * Only bind calls this, after checking every view for null. The argument order must match the
   * field order used in the return statement of bind.
   */
  private FragmentBoxSettingsBinding(ScrollView rootView, TextView camera, LinearLayout cameraLabel,
      TextView cameraTitle, LinearLayout configLabel, TextView configTitle, TextView description,
      LinearLayout descriptionLabel, TextView descriptionTitle, ImageView feederImage,
      TextView locationDescription, LinearLayout locationLabel, TextView locationTitle,
      TextView name, LinearLayout nameLabel, TextView nameTitle, TextView pictureDesc,
      LinearLayout pictureLabel, TextView pictureTitle, FrameLayout privateMode,
      SwitchCompat privateSwitch, FrameLayout pushNotificationsLevel, TextView removeBox,
      TextView tvNotificationLevel) {
    this.rootView = rootView;
    this.camera = camera;
    this.cameraLabel = cameraLabel;
    this.cameraTitle = cameraTitle;
    this.configLabel = configLabel;
    this.configTitle = configTitle;
    this.description = description;
    this.descriptionLabel = descriptionLabel;
    this.descriptionTitle = descriptionTitle;
    this.feederImage = feederImage;
    this.locationDescription = locationDescription;
    this.locationLabel = locationLabel;
    this.locationTitle = locationTitle;
    this.name = name;
    this.nameLabel = nameLabel;
    this.nameTitle = nameTitle;
    this.pictureDesc = pictureDesc;
    this.pictureLabel = pictureLabel;
    this.pictureTitle = pictureTitle;
    this.privateMode = privateMode;
    this.privateSwitch = privateSwitch;
    this.pushNotificationsLevel = pushNotificationsLevel;
    this.removeBox = removeBox;
    this.tvNotificationLevel = tvNotificationLevel;
  }

  /**
   * Returns the same ScrollView as getRootView, typed as View.
   */
  public View getRoot() {
    return getRootView();
  }

  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root therefore has no parent and no layout
   * params taken from one.
   */
  public static FragmentBoxSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBoxSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the inflater returns the layout's ScrollView itself,
    // not the parent, which is what bind requires. A non-null parent is still used to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_box_settings, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and casts rootView to ScrollView only at the
   * end. A root of another type therefore passes every lookup before failing with
   * ClassCastException.
   */
  public static FragmentBoxSettingsBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break, id still holds the id of the view
    // that was not found.
    missingId: {
      // The first id found missing in this order is the one reported. With camera_title and
      // remove_box both absent, the message names camera_title.
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_label;
      LinearLayout cameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraLabel == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.config_label;
      LinearLayout configLabel = ViewBindings.findChildViewById(rootView, id);
      if (configLabel == null) {
        break missingId;
      }

      id = R.id.config_title;
      TextView configTitle = ViewBindings.findChildViewById(rootView, id);
      if (configTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_label;
      LinearLayout descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.feeder_image;
      ImageView feederImage = ViewBindings.findChildViewById(rootView, id);
      if (feederImage == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_label;
      LinearLayout locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // Like the other lookups, this searches the views below rootView. The found view is cast to
      // the declared type on assignment, so a view of the wrong type throws ClassCastException
      // instead of being reported as missing.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      LinearLayout nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.picture_desc;
      TextView pictureDesc = ViewBindings.findChildViewById(rootView, id);
      if (pictureDesc == null) {
        break missingId;
      }

      id = R.id.picture_label;
      LinearLayout pictureLabel = ViewBindings.findChildViewById(rootView, id);
      if (pictureLabel == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      // This id and the three after it at privateSwitch, pushNotificationsLevel and
      // tvNotificationLevel are in camel case, unlike the snake_case ids around them. Renaming an
      // id in the layout changes both the R.id constant and the field name.
      id = R.id.privateMode;
      FrameLayout privateMode = ViewBindings.findChildViewById(rootView, id);
      if (privateMode == null) {
        break missingId;
      }

      id = R.id.privateSwitch;
      // SwitchCompat is the AndroidX appcompat switch, so a plain android.widget.Switch under this
      // id would fail the cast.
      SwitchCompat privateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (privateSwitch == null) {
        break missingId;
      }

      id = R.id.pushNotificationsLevel;
      FrameLayout pushNotificationsLevel = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsLevel == null) {
        break missingId;
      }

      id = R.id.remove_box;
      TextView removeBox = ViewBindings.findChildViewById(rootView, id);
      if (removeBox == null) {
        break missingId;
      }

      id = R.id.tvNotificationLevel;
      TextView tvNotificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationLevel == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views.
      return new FragmentBoxSettingsBinding((ScrollView) rootView, camera, cameraLabel, cameraTitle,
          configLabel, configTitle, description, descriptionLabel, descriptionTitle, feederImage,
          locationDescription, locationLabel, locationTitle, name, nameLabel, nameTitle,
          pictureDesc, pictureLabel, pictureTitle, privateMode, privateSwitch,
          pushNotificationsLevel, removeBox, tvNotificationLevel);
    }
    // The id left over from the failed step is turned into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
