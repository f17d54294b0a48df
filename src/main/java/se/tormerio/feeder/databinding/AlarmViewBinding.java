/*
 * Holds direct references to the eight named child views of the alarm_view layout and to its
 * ConstraintLayout root, so callers do not repeat view lookups. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order and builds the binding only if all eight
 * are found; otherwise it throws with the resource name of the first id that was absent. The
 * fields are final, and getRoot returns the same root that bind received.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * The type Alarm view binding.
 */
public final class AlarmViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alarmActions;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final ConstraintLayout alarmInfo;

  @NonNull
  public final ImageButton dismiss;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton help;

  @NonNull
  public final TextView lastDate;

  @NonNull
  public final TextView name;

  private AlarmViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alarmActions, @NonNull ImageView alarmIcon,
      @NonNull ConstraintLayout alarmInfo, @NonNull ImageButton dismiss, @NonNull View divider,
      @NonNull ImageButton help, @NonNull TextView lastDate, @NonNull TextView name) {
    this.rootView = rootView;
    this.alarmActions = alarmActions;
    this.alarmIcon = alarmIcon;
    this.alarmInfo = alarmInfo;
    this.dismiss = dismiss;
    this.divider = divider;
    this.help = help;
    this.lastDate = lastDate;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root's layout parameters are
    // built for the parent's type while the inflater still returns the root itself, not the
    // parent. Attaching is then done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.alarm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the view that was not found. Control then skips the return and falls to the throw
    // below.
    missingId: {
      id = R.id.alarmActions;
      ConstraintLayout alarmActions = ViewBindings.findChildViewById(rootView, id);
      if (alarmActions == null) {
        break missingId;
      }

      id = R.id.alarm_icon;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.alarmInfo;
      ConstraintLayout alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.help;
      ImageButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.last_date;
      TextView lastDate = ViewBindings.findChildViewById(rootView, id);
      if (lastDate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The cast assumes the layout's root element is a
      // ConstraintLayout; any other root type fails with ClassCastException.
      return new AlarmViewBinding((ConstraintLayout) rootView, alarmActions, alarmIcon, alarmInfo,
          dismiss, divider, help, lastDate, name);
    }
    // getResourceName gives the package:type/entry form, so if alarm_icon is missing the message
    // ends in an id/alarm_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
