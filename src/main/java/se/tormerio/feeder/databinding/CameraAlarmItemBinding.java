/*
 * Binds the camera_alarm_item layout, a ConstraintLayout holding eight required children: two
 * nested ConstraintLayouts, three TextViews, two ImageButtons and a divider View. The inflate
 * overloads delegate to bind. bind searches for each child by id in declaration order and
 * constructs the binding only after every lookup succeeds. If any view is absent, the first absent
 * id is turned into its resource name and thrown in a NullPointerException, so no partially filled
 * binding is ever returned.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * The type Camera alarm item binding.
 */
public final class CameraAlarmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, this is final and set once by the private constructor, which only bind
   * calls.
   */
  @NonNull
  public final ConstraintLayout alarmActions;

  @NonNull
  public final TextView alarmDate;

  @NonNull
  public final TextView alarmDescription;

  @NonNull
  public final ImageButton alarmDismissButton;

  @NonNull
  public final ImageButton alarmHelpButton;

  @NonNull
  public final ConstraintLayout alarmInfo;

  @NonNull
  public final TextView alarmName;

  @NonNull
  public final View divider;

  private CameraAlarmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alarmActions, @NonNull TextView alarmDate,
      @NonNull TextView alarmDescription, @NonNull ImageButton alarmDismissButton,
      @NonNull ImageButton alarmHelpButton, @NonNull ConstraintLayout alarmInfo,
      @NonNull TextView alarmName, @NonNull View divider) {
    this.rootView = rootView;
    this.alarmActions = alarmActions;
    this.alarmDate = alarmDate;
    this.alarmDescription = alarmDescription;
    this.alarmDismissButton = alarmDismissButton;
    this.alarmHelpButton = alarmHelpButton;
    this.alarmInfo = alarmInfo;
    this.alarmName = alarmName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachToRoot stays false, so the inflater
    // returns the item root itself. Attaching happens below by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAlarmItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still identifies the failing view.
    // Order matters for the report: alarmActions is checked first and divider last, so if both are
    // missing only alarmActions is named.
    missingId: {
      id = R.id.alarmActions;
      ConstraintLayout alarmActions = ViewBindings.findChildViewById(rootView, id);
      if (alarmActions == null) {
        break missingId;
      }

      id = R.id.alarmDate;
      TextView alarmDate = ViewBindings.findChildViewById(rootView, id);
      if (alarmDate == null) {
        break missingId;
      }

      id = R.id.alarmDescription;
      TextView alarmDescription = ViewBindings.findChildViewById(rootView, id);
      if (alarmDescription == null) {
        break missingId;
      }

      id = R.id.alarmDismissButton;
      ImageButton alarmDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmDismissButton == null) {
        break missingId;
      }

      id = R.id.alarmHelpButton;
      ImageButton alarmHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmHelpButton == null) {
        break missingId;
      }

      id = R.id.alarmInfo;
      ConstraintLayout alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
        break missingId;
      }

      id = R.id.alarmName;
      TextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reaching this return means all eight views were found. The cast requires the layout's root
      // element to be a ConstraintLayout; otherwise ClassCastException is thrown instead.
      return new CameraAlarmItemBinding((ConstraintLayout) rootView, alarmActions, alarmDate,
          alarmDescription, alarmDismissButton, alarmHelpButton, alarmInfo, alarmName, divider);
    }
    // getResourceName turns the numeric id into a package:type/entry string. A missing divider,
    // for instance, yields a message ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
