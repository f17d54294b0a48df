/*
 * Binds the views of the fragment_box_details layout, whose root is a ScrollView, to typed final
 * fields so callers can reach each child without their own lookups. Callers either pass a
 * LayoutInflater to one of the inflate overloads, which inflate the layout and hand its root to
 * bind, or pass an already inflated root straight to bind. bind looks up each child id in a fixed
 * order and calls the private constructor only when every lookup succeeds, so a binding never
 * holds a null child view. The first id it cannot find is reported by name in a
 * NullPointerException. getRoot and getRootScrollView both return the same stored root.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.BoxDetailsView;

/**
 * All fields are final and set once in the constructor, so a binding keeps the view references
 * found when bind ran and does not follow later changes to the view tree.
 */
public final class FragmentBoxDetailsBinding {
  /**
   * The layout root as passed to bind, cast to ScrollView; reachable from outside only through
   * getRoot and getRootScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alarmCount;

  @NonNull
  public final View alarmDimLayout;

  @NonNull
  public final FrameLayout alarmLayout;

  @NonNull
  public final ImageView alarmNoAccess;

  @NonNull
  public final TextView animalActivity;

  @NonNull
  public final ConstraintLayout animalActivityContainer;

  @NonNull
  public final ImageView animalActivityLockIcon;

  @NonNull
  public final View animalDimLayout;

  /**
   * Typed as the app's BoxDetailsView, so bind needs the view under box_details to be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BoxDetailsView boxDetails;

  @NonNull
  public final FrameLayout calibrateLayout;

  @NonNull
  public final View calibrationDimLayout;

  @NonNull
  public final ImageView calibrationNoAccess;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final ConstraintLayout galleryContainer;

  @NonNull
  public final View galleryDimLayout;

  @NonNull
  public final ImageView galleryLockIcon;

  @NonNull
  public final TextView options;

  @NonNull
  public final ViewPager pager;

  /**
   * CirclePageIndicator comes from the viewpagerindicator library; bind only checks that it exists
   * under pager_indicator and does not connect it to pager.
   */
  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final TextView payment;

  @NonNull
  public final TextView remoteControl;

  @NonNull
  public final ConstraintLayout remoteControlContainer;

  @NonNull
  public final ImageView remoteControlLockIcon;

  @NonNull
  public final View remoteDimLayout;

  @NonNull
  public final FrameLayout schedule;

  @NonNull
  public final TextView scheduleCount;

  @NonNull
  public final View scheduleDimLayout;

  @NonNull
  public final ImageView scheduleNoAccess;

  /**
   * Not found by id: bind stores the root itself here, so this field, rootView and
   * getRootScrollView() are all the same object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView settings;

  @NonNull
  public final View settingsDimLayout;

  @NonNull
  public final FrameLayout settingsLayout;

  @NonNull
  public final ImageView settingsNoAccess;

  @NonNull
  public final View subscriptionDimLayout;

  @NonNull
  public final FrameLayout subscriptionLayout;

  @NonNull
  public final ImageView subscriptionNoAccess;

  @NonNull
  public final TextView testBoxStatus;

  @NonNull
  public final TextView testBoxText;

  @NonNull
  public final FrameLayout topPart;

  private FragmentBoxDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView alarmCount,
      @NonNull View alarmDimLayout, @NonNull FrameLayout alarmLayout,
      @NonNull ImageView alarmNoAccess, @NonNull TextView animalActivity,
      @NonNull ConstraintLayout animalActivityContainer, @NonNull ImageView animalActivityLockIcon,
      @NonNull View animalDimLayout, @NonNull BoxDetailsView boxDetails,
      @NonNull FrameLayout calibrateLayout, @NonNull View calibrationDimLayout,
      @NonNull ImageView calibrationNoAccess, @NonNull TextView camera, @NonNull TextView expireText,
      @NonNull ConstraintLayout galleryContainer, @NonNull View galleryDimLayout,
      @NonNull ImageView galleryLockIcon, @NonNull TextView options, @NonNull ViewPager pager,
      @NonNull CirclePageIndicator pagerIndicator, @NonNull TextView payment,
      @NonNull TextView remoteControl, @NonNull ConstraintLayout remoteControlContainer,
      @NonNull ImageView remoteControlLockIcon, @NonNull View remoteDimLayout,
      @NonNull FrameLayout schedule, @NonNull TextView scheduleCount,
      @NonNull View scheduleDimLayout, @NonNull ImageView scheduleNoAccess,
      @NonNull ScrollView scrollView, @NonNull TextView settings, @NonNull View settingsDimLayout,
      @NonNull FrameLayout settingsLayout, @NonNull ImageView settingsNoAccess,
      @NonNull View subscriptionDimLayout, @NonNull FrameLayout subscriptionLayout,
      @NonNull ImageView subscriptionNoAccess, @NonNull TextView testBoxStatus,
      @NonNull TextView testBoxText, @NonNull FrameLayout topPart) {
    this.rootView = rootView;
    this.alarmCount = alarmCount;
    this.alarmDimLayout = alarmDimLayout;
    this.alarmLayout = alarmLayout;
    this.alarmNoAccess = alarmNoAccess;
    this.animalActivity = animalActivity;
    this.animalActivityContainer = animalActivityContainer;
    this.animalActivityLockIcon = animalActivityLockIcon;
    this.animalDimLayout = animalDimLayout;
    this.boxDetails = boxDetails;
    this.calibrateLayout = calibrateLayout;
    this.calibrationDimLayout = calibrationDimLayout;
    this.calibrationNoAccess = calibrationNoAccess;
    this.camera = camera;
    this.expireText = expireText;
    this.galleryContainer = galleryContainer;
    this.galleryDimLayout = galleryDimLayout;
    this.galleryLockIcon = galleryLockIcon;
    this.options = options;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.payment = payment;
    this.remoteControl = remoteControl;
    this.remoteControlContainer = remoteControlContainer;
    this.remoteControlLockIcon = remoteControlLockIcon;
    this.remoteDimLayout = remoteDimLayout;
    this.schedule = schedule;
    this.scheduleCount = scheduleCount;
    this.scheduleDimLayout = scheduleDimLayout;
    this.scheduleNoAccess = scheduleNoAccess;
    this.scrollView = scrollView;
    this.settings = settings;
    this.settingsDimLayout = settingsDimLayout;
    this.settingsLayout = settingsLayout;
    this.settingsNoAccess = settingsNoAccess;
    this.subscriptionDimLayout = subscriptionDimLayout;
    this.subscriptionLayout = subscriptionLayout;
    this.subscriptionNoAccess = subscriptionNoAccess;
    this.testBoxStatus = testBoxStatus;
    this.testBoxText = testBoxText;
    this.topPart = topPart;
  }

  /**
   * Returns the root typed only as View for callers that need nothing more; it delegates to
   * getRootScrollView, so both return the same instance.
   */
  @NonNull
  public View getRoot() {
    return getRootScrollView();
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentBoxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so an inflated layout that lacks any required id fails
   * here with the same NullPointerException as a direct bind call.
   */
  @NonNull
  public static FragmentBoxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the layout root, which is what
    // bind needs; parent is passed only so the root's XML layout attributes become layout
    // parameters for that parent.
    View root = inflater.inflate(R.layout.fragment_box_details, parent, false);
    // Attaching is done afterwards with addView; with attachToParent true the parent must be
    // non-null, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by the variable it is assigned to, so a view of the wrong class under an
   * id fails with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static FragmentBoxDetailsBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a failed lookup breaks out of the block, id
    // still holds the one not found. Lookups run in a fixed order, so only the first missing id is
    // reported: if both pager and settings are absent, the message names pager.
    int id;
    // Labelled block: a break skips every later lookup and the constructor call and falls through
    // to the exception below; the success path leaves by the return at its end.
    missingId: {
      id = R.id.alarm_count;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      TextView alarmCount = ViewBindings.findChildViewById(rootView, id);
      if (alarmCount == null) {
        break missingId;
      }

      id = R.id.alarmDimLayout;
      View alarmDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmDimLayout == null) {
        break missingId;
      }

      id = R.id.alarmLayout;
      FrameLayout alarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmLayout == null) {
        break missingId;
      }

      id = R.id.alarm_no_access;
      ImageView alarmNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (alarmNoAccess == null) {
        break missingId;
      }

      id = R.id.animal_activity;
      TextView animalActivity = ViewBindings.findChildViewById(rootView, id);
      if (animalActivity == null) {
        break missingId;
      }

      id = R.id.animalActivityContainer;
      ConstraintLayout animalActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (animalActivityContainer == null) {
        break missingId;
      }

      id = R.id.animalActivityLockIcon;
      ImageView animalActivityLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (animalActivityLockIcon == null) {
        break missingId;
      }

      id = R.id.animalDimLayout;
      View animalDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (animalDimLayout == null) {
        break missingId;
      }

      id = R.id.box_details;
      BoxDetailsView boxDetails = ViewBindings.findChildViewById(rootView, id);
      if (boxDetails == null) {
        break missingId;
      }

      id = R.id.calibrateLayout;
      FrameLayout calibrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrateLayout == null) {
        break missingId;
      }

      id = R.id.calibrationDimLayout;
      View calibrationDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationDimLayout == null) {
        break missingId;
      }

      id = R.id.calibration_no_access;
      ImageView calibrationNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (calibrationNoAccess == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.expireText;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.galleryContainer;
      ConstraintLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.galleryDimLayout;
      View galleryDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryDimLayout == null) {
        break missingId;
      }

      id = R.id.galleryLockIcon;
      ImageView galleryLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryLockIcon == null) {
        break missingId;
      }

      id = R.id.options;
      TextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.remote_control;
      TextView remoteControl = ViewBindings.findChildViewById(rootView, id);
      if (remoteControl == null) {
        break missingId;
      }

      id = R.id.remoteControlContainer;
      ConstraintLayout remoteControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlContainer == null) {
        break missingId;
      }

      id = R.id.remoteControlLockIcon;
      ImageView remoteControlLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlLockIcon == null) {
        break missingId;
      }

      id = R.id.remoteDimLayout;
      View remoteDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteDimLayout == null) {
        break missingId;
      }

      id = R.id.schedule;
      FrameLayout schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedule_count;
      TextView scheduleCount = ViewBindings.findChildViewById(rootView, id);
      if (scheduleCount == null) {
        break missingId;
      }

      id = R.id.scheduleDimLayout;
      View scheduleDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDimLayout == null) {
        break missingId;
      }

      id = R.id.schedule_no_access;
      ImageView scheduleNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNoAccess == null) {
        break missingId;
      }

      // The root itself becomes scrollView with no id lookup; the cast throws ClassCastException
      // if the layout root is not a ScrollView, but only once every earlier lookup has succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settingsDimLayout;
      View settingsDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDimLayout == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      FrameLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settings_no_access;
      ImageView settingsNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (settingsNoAccess == null) {
        break missingId;
      }

      id = R.id.subscriptionDimLayout;
      View subscriptionDimLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDimLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      FrameLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.subscription_no_access;
      ImageView subscriptionNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNoAccess == null) {
        break missingId;
      }

      id = R.id.test_box_status;
      TextView testBoxStatus = ViewBindings.findChildViewById(rootView, id);
      if (testBoxStatus == null) {
        break missingId;
      }

      id = R.id.test_box_text;
      TextView testBoxText = ViewBindings.findChildViewById(rootView, id);
      if (testBoxText == null) {
        break missingId;
      }

      id = R.id.top_part;
      FrameLayout topPart = ViewBindings.findChildViewById(rootView, id);
      if (topPart == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the root is cast again for the
      // rootView field and is the same object as scrollView.
      return new FragmentBoxDetailsBinding((ScrollView) rootView, alarmCount, alarmDimLayout,
          alarmLayout, alarmNoAccess, animalActivity, animalActivityContainer,
          animalActivityLockIcon, animalDimLayout, boxDetails, calibrateLayout,
          calibrationDimLayout, calibrationNoAccess, camera, expireText, galleryContainer,
          galleryDimLayout, galleryLockIcon, options, pager, pagerIndicator, payment, remoteControl,
          remoteControlContainer, remoteControlLockIcon, remoteDimLayout, schedule, scheduleCount,
          scheduleDimLayout, scheduleNoAccess, scrollView, settings, settingsDimLayout,
          settingsLayout, settingsNoAccess, subscriptionDimLayout, subscriptionLayout,
          subscriptionNoAccess, testBoxStatus, testBoxText, topPart);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name,
    // so the message names the view, for example top_part, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view thus fails at bind time and names itself, instead of showing up later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
