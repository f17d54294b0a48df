/*
 * Holds typed references to the twenty-three children of the fragment_box_configuration layout,
 * whose root is a ScrollView. The children include four SwitchCompat controls, three of them
 * paired with a title and a status TextView, the app's own FeederView, and six sep views typed
 * only as View. inflate builds the tree and passes it to bind. bind resolves each ID in a fixed
 * order and builds the object only after every lookup succeeds, so a binding exists only when all
 * views were found. Otherwise it throws, naming the first missing ID.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.FeederView;

public final class FragmentBoxConfigurationBinding implements ViewBinding {
  /**
   * Declared as ScrollView, so getRoot hands callers the scrolling container rather than a generic
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout boxPrivateModeLayout;

  @NonNull
  public final TextView buffSensorStatus;

  @NonNull
  public final SwitchCompat buffSensorSwitch;

  @NonNull
  public final TextView buffSensorTitle;

  /**
   * Typed as the app's FeederView, so the view with ID feeder must be that class or a subclass.
   */
  @NonNull
  public final FeederView feeder;

  @NonNull
  public final Button feederHelp;

  @NonNull
  public final TextView foodLevelSensorStatus;

  @NonNull
  public final SwitchCompat foodLevelSensorSwitch;

  @NonNull
  public final TextView foodLevelSensorTitle;

  @NonNull
  public final TextView foodSaveStatus;

  @NonNull
  public final SwitchCompat foodSaveSwitch;

  @NonNull
  public final TextView foodSaveTitle;

  @NonNull
  public final TextView imei;

  @NonNull
  public final TextView lampDutyCycleHint;

  @NonNull
  public final RelativeLayout lampDutyCycleHolder;

  @NonNull
  public final TextView lampDutyCycleTitle;

  /**
   * sep0 to sep5 are typed only as View, so any view class under those IDs is accepted.
   */
  @NonNull
  public final View sep0;

  @NonNull
  public final View sep1;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep3;

  @NonNull
  public final View sep4;

  @NonNull
  public final View sep5;

  @NonNull
  public final SwitchCompat swPrivateMode;

  /**
   * Takes the views in the same order bind finds them; bind checks each one for null before
   * calling.
   */
  private FragmentBoxConfigurationBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout boxPrivateModeLayout, @NonNull TextView buffSensorStatus,
      @NonNull SwitchCompat buffSensorSwitch, @NonNull TextView buffSensorTitle,
      @NonNull FeederView feeder, @NonNull Button feederHelp,
      @NonNull TextView foodLevelSensorStatus, @NonNull SwitchCompat foodLevelSensorSwitch,
      @NonNull TextView foodLevelSensorTitle, @NonNull TextView foodSaveStatus,
      @NonNull SwitchCompat foodSaveSwitch, @NonNull TextView foodSaveTitle, @NonNull TextView imei,
      @NonNull TextView lampDutyCycleHint, @NonNull RelativeLayout lampDutyCycleHolder,
      @NonNull TextView lampDutyCycleTitle, @NonNull View sep0, @NonNull View sep1,
      @NonNull View sep2, @NonNull View sep3, @NonNull View sep4, @NonNull View sep5,
      @NonNull SwitchCompat swPrivateMode) {
    this.rootView = rootView;
    this.boxPrivateModeLayout = boxPrivateModeLayout;
    this.buffSensorStatus = buffSensorStatus;
    this.buffSensorSwitch = buffSensorSwitch;
    this.buffSensorTitle = buffSensorTitle;
    this.feeder = feeder;
    this.feederHelp = feederHelp;
    this.foodLevelSensorStatus = foodLevelSensorStatus;
    this.foodLevelSensorSwitch = foodLevelSensorSwitch;
    this.foodLevelSensorTitle = foodLevelSensorTitle;
    this.foodSaveStatus = foodSaveStatus;
    this.foodSaveSwitch = foodSaveSwitch;
    this.foodSaveTitle = foodSaveTitle;
    this.imei = imei;
    this.lampDutyCycleHint = lampDutyCycleHint;
    this.lampDutyCycleHolder = lampDutyCycleHolder;
    this.lampDutyCycleTitle = lampDutyCycleTitle;
    this.sep0 = sep0;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.sep4 = sep4;
    this.sep5 = sep5;
    this.swPrivateMode = swPrivateMode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when a parent is given; attaching happens below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_box_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxConfigurationBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error path after it can still read the ID that
    // failed.
    int id;
    missingId: {
      // The order of these steps sets which view is reported: with both box_private_mode_layout
      // and imei missing, only box_private_mode_layout is named, because the break happens at the
      // first failure.
      id = R.id.box_private_mode_layout;
      FrameLayout boxPrivateModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxPrivateModeLayout == null) {
        break missingId;
      }

      id = R.id.buff_sensor_status;
      TextView buffSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (buffSensorStatus == null) {
        break missingId;
      }

      id = R.id.buff_sensor_switch;
      SwitchCompat buffSensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buffSensorSwitch == null) {
        break missingId;
      }

      id = R.id.buff_sensor_title;
      TextView buffSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (buffSensorTitle == null) {
        break missingId;
      }

      id = R.id.feeder;
      // The result is cast to FeederView on assignment, so a view of another class with this ID
      // fails with ClassCastException rather than the missing-view error.
      FeederView feeder = ViewBindings.findChildViewById(rootView, id);
      if (feeder == null) {
        break missingId;
      }

      id = R.id.feeder_help;
      Button feederHelp = ViewBindings.findChildViewById(rootView, id);
      if (feederHelp == null) {
        break missingId;
      }

      id = R.id.food_level_sensor_status;
      TextView foodLevelSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (foodLevelSensorStatus == null) {
        break missingId;
      }

      id = R.id.food_level_sensor_switch;
      SwitchCompat foodLevelSensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (foodLevelSensorSwitch == null) {
        break missingId;
      }

      id = R.id.food_level_sensor_title;
      TextView foodLevelSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodLevelSensorTitle == null) {
        break missingId;
      }

      id = R.id.food_save_status;
      TextView foodSaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (foodSaveStatus == null) {
        break missingId;
      }

      id = R.id.food_save_switch;
      SwitchCompat foodSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (foodSaveSwitch == null) {
        break missingId;
      }

      id = R.id.food_save_title;
      TextView foodSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodSaveTitle == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.lamp_duty_cycle_hint;
      TextView lampDutyCycleHint = ViewBindings.findChildViewById(rootView, id);
      if (lampDutyCycleHint == null) {
        break missingId;
      }

      id = R.id.lamp_duty_cycle_holder;
      RelativeLayout lampDutyCycleHolder = ViewBindings.findChildViewById(rootView, id);
      if (lampDutyCycleHolder == null) {
        break missingId;
      }

      id = R.id.lamp_duty_cycle_title;
      TextView lampDutyCycleTitle = ViewBindings.findChildViewById(rootView, id);
      if (lampDutyCycleTitle == null) {
        break missingId;
      }

      // These six lookups only check that a view exists with each ID, since any View subclass
      // satisfies the type.
      id = R.id.sep0;
      View sep0 = ViewBindings.findChildViewById(rootView, id);
      if (sep0 == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.sep4;
      View sep4 = ViewBindings.findChildViewById(rootView, id);
      if (sep4 == null) {
        break missingId;
      }

      id = R.id.sep5;
      View sep5 = ViewBindings.findChildViewById(rootView, id);
      if (sep5 == null) {
        break missingId;
      }

      // This ID is camel case, unlike the snake case IDs before it, so it must be referenced as
      // R.id.swPrivateMode.
      id = R.id.swPrivateMode;
      SwitchCompat swPrivateMode = ViewBindings.findChildViewById(rootView, id);
      if (swPrivateMode == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast requires the root to be a
      // ScrollView.
      return new FragmentBoxConfigurationBinding((ScrollView) rootView, boxPrivateModeLayout,
          buffSensorStatus, buffSensorSwitch, buffSensorTitle, feeder, feederHelp,
          foodLevelSensorStatus, foodLevelSensorSwitch, foodLevelSensorTitle, foodSaveStatus,
          foodSaveSwitch, foodSaveTitle, imei, lampDutyCycleHint, lampDutyCycleHolder,
          lampDutyCycleTitle, sep0, sep1, sep2, sep3, sep4, sep5, swPrivateMode);
    }
    // Builds a readable message from the resource name of the first failed ID instead of its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
