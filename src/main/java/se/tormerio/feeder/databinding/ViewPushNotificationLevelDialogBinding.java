/*
 * Holds the views of the push notification level dialog so callers can reach them as typed fields
 * instead of looking them up by id. Callers either call inflate, which creates the layout and
 * passes its root to bind, or call bind directly on a root they already have. bind looks up the
 * eight child views by id and builds the holder only when every one is found. Otherwise it throws
 * naming the first missing id. The root must be a ConstraintLayout, since bind casts it to one.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ViewPushNotificationLevelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final RadioButton rbAllNotifications;

  @NonNull
  public final RadioButton rbNotificationsOff;

  @NonNull
  public final RadioButton rbOnlyNotifications;

  @NonNull
  public final RadioGroup rgPushNotificationLevel;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so instances only come from bind, which has already checked each view for null.
   */
  private ViewPushNotificationLevelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull View horizontalDivider,
      @NonNull RadioButton rbAllNotifications, @NonNull RadioButton rbNotificationsOff,
      @NonNull RadioButton rbOnlyNotifications, @NonNull RadioGroup rgPushNotificationLevel,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.horizontalDivider = horizontalDivider;
    this.rbAllNotifications = rbAllNotifications;
    this.rbNotificationsOff = rbNotificationsOff;
    this.rbOnlyNotifications = rbOnlyNotifications;
    this.rgPushNotificationLevel = rgPushNotificationLevel;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushNotificationLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and the layout parameters on its XML
    // root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushNotificationLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view itself, so the returned root
    // is the dialog layout and not the parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_push_notification_level_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushNotificationLevelDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error below names exactly the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. The block is only
    // left normally through the return, so the lookup order decides which missing id gets
    // reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.rbAllNotifications;
      RadioButton rbAllNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rbAllNotifications == null) {
        break missingId;
      }

      id = R.id.rbNotificationsOff;
      RadioButton rbNotificationsOff = ViewBindings.findChildViewById(rootView, id);
      if (rbNotificationsOff == null) {
        break missingId;
      }

      id = R.id.rbOnlyNotifications;
      RadioButton rbOnlyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rbOnlyNotifications == null) {
        break missingId;
      }

      id = R.id.rgPushNotificationLevel;
      RadioGroup rgPushNotificationLevel = ViewBindings.findChildViewById(rootView, id);
      if (rgPushNotificationLevel == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ViewPushNotificationLevelDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, horizontalDivider, rbAllNotifications, rbNotificationsOff, rbOnlyNotifications,
          rgPushNotificationLevel, tvDialogTitle);
    }
    // Turns the numeric id into its resource name. For example, a missing save button gives a
    // message ending in id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
