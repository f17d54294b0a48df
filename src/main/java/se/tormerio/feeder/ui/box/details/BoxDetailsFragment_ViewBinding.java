/*
 * Binds the views of a box details layout to the fields of a BoxDetailsFragment and routes clicks
 * on nine of those views to the fragment's handler methods. The constructor does every lookup
 * against the given root view, so that layout must already exist, and every lookup is required: a
 * missing id or a view of the wrong class makes the whole binding fail. Each clickable view is
 * also kept in a field of this class so that unbind can detach its listener later. unbind reverses
 * this work once: it clears the fragment's fields, removes the listeners and forgets the target,
 * and a second call throws.
 */
package se.tormerio.feeder.ui.box.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.BoxDetailsView;

public class BoxDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private BoxDetailsFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The fragment fields
   * hold the same objects cast to their layout types, except the animal activity container, which
   * has no fragment field.
   */
  private View scheduleClickable;

  private View alarmClickable;

  private View settingsClickable;

  private View subscriptionClickable;

  private View calibrateClickable;

  private View optionsClickable;

  private View galleryClickable;

  private View remoteClickable;

  private View animalActivityClickable;

  /**
   * Reads every view from source by id. The quoted string in each call names the field or method,
   * and it serves only to describe the failure when the id is absent or the view has another
   * class.
   */
  public BoxDetailsFragment_ViewBinding(final BoxDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.boxDetailsView = Utils.findRequiredViewAsType(source, R.id.box_details, "field 'boxDetailsView'", BoxDetailsView.class);
    target.contextPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'contextPager'", ViewPager.class);
    target.testBoxStatusView = Utils.findRequiredViewAsType(source, R.id.test_box_status, "field 'testBoxStatusView'", TextView.class);
    // A view that is both a field and a click target is fetched once untyped, cast into the field,
    // stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.schedule, "field 'scheduleLayout' and method 'openSchedule'");
    target.scheduleLayout = Utils.castView(view, R.id.schedule, "field 'scheduleLayout'", FrameLayout.class);
    scheduleClickable = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous debounced click is
    // still being handled, so a quick double tap calls openSchedule once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSchedule();
      }
    });
    target.scheduleCountView = Utils.findRequiredViewAsType(source, R.id.schedule_count, "field 'scheduleCountView'", TextView.class);
    target.scheduleNoAccessView = Utils.findRequiredViewAsType(source, R.id.schedule_no_access, "field 'scheduleNoAccessView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alarmLayout, "field 'alarmLayout' and method 'openAlarms'");
    target.alarmLayout = Utils.castView(view, R.id.alarmLayout, "field 'alarmLayout'", FrameLayout.class);
    alarmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAlarms();
      }
    });
    target.alarmCountView = Utils.findRequiredViewAsType(source, R.id.alarm_count, "field 'alarmCountView'", TextView.class);
    target.alarmNoAccess = Utils.findRequiredViewAsType(source, R.id.alarm_no_access, "field 'alarmNoAccess'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingsLayout, "field 'settingsLayout' and method 'openSettings'");
    target.settingsLayout = Utils.castView(view, R.id.settingsLayout, "field 'settingsLayout'", FrameLayout.class);
    settingsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    target.settingsNoAccess = Utils.findRequiredViewAsType(source, R.id.settings_no_access, "field 'settingsNoAccess'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.subscriptionLayout, "field 'subscriptionLayout' and method 'openPayment'");
    target.subscriptionLayout = Utils.castView(view, R.id.subscriptionLayout, "field 'subscriptionLayout'", FrameLayout.class);
    subscriptionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPayment();
      }
    });
    target.subscriptionNoAccess = Utils.findRequiredViewAsType(source, R.id.subscription_no_access, "field 'subscriptionNoAccess'", ImageView.class);
    // Clicks on the calibrate layout are handled by the fragment's testBoxDialog.
    view = Utils.findRequiredView(source, R.id.calibrateLayout, "field 'calibrateLayout' and method 'testBoxDialog'");
    target.calibrateLayout = Utils.castView(view, R.id.calibrateLayout, "field 'calibrateLayout'", FrameLayout.class);
    calibrateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testBoxDialog();
      }
    });
    target.calibrationNoAccess = Utils.findRequiredViewAsType(source, R.id.calibration_no_access, "field 'calibrationNoAccess'", ImageView.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    // Options is bound as a TextView, unlike the FrameLayout entries above. Its click calls
    // scrollToOptions.
    view = Utils.findRequiredView(source, R.id.options, "field 'optionsView' and method 'scrollToOptions'");
    target.optionsView = Utils.castView(view, R.id.options, "field 'optionsView'", TextView.class);
    optionsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollToOptions();
      }
    });
    target.expireView = Utils.findRequiredViewAsType(source, R.id.expireText, "field 'expireView'", TextView.class);
    // The gallery and remote control entries are ConstraintLayout containers, and a click on the
    // gallery container calls openCamera.
    view = Utils.findRequiredView(source, R.id.galleryContainer, "field 'galleryView' and method 'openCamera'");
    target.galleryView = Utils.castView(view, R.id.galleryContainer, "field 'galleryView'", ConstraintLayout.class);
    galleryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.remoteControlContainer, "field 'remoteView' and method 'openRemoteControl'");
    target.remoteView = Utils.castView(view, R.id.remoteControlContainer, "field 'remoteView'", ConstraintLayout.class);
    remoteClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRemoteControl();
      }
    });
    target.remoteControlLockIcon = Utils.findRequiredViewAsType(source, R.id.remoteControlLockIcon, "field 'remoteControlLockIcon'", ImageView.class);
    target.galleryLockIcon = Utils.findRequiredViewAsType(source, R.id.galleryLockIcon, "field 'galleryLockIcon'", ImageView.class);
    target.animalLockIcon = Utils.findRequiredViewAsType(source, R.id.animalActivityLockIcon, "field 'animalLockIcon'", ImageView.class);
    // The dim layouts are bound as plain View, so any view class with these ids is accepted. Only
    // the view's presence is checked.
    target.scheduleDimLayout = Utils.findRequiredView(source, R.id.scheduleDimLayout, "field 'scheduleDimLayout'");
    target.remoteDimLayout = Utils.findRequiredView(source, R.id.remoteDimLayout, "field 'remoteDimLayout'");
    target.animalDimLayout = Utils.findRequiredView(source, R.id.animalDimLayout, "field 'animalDimLayout'");
    target.galleryDimLayout = Utils.findRequiredView(source, R.id.galleryDimLayout, "field 'galleryDimLayout'");
    target.alarmDimLayout = Utils.findRequiredView(source, R.id.alarmDimLayout, "field 'alarmDimLayout'");
    target.settingsDimLayout = Utils.findRequiredView(source, R.id.settingsDimLayout, "field 'settingsDimLayout'");
    target.subscriptionDimLayout = Utils.findRequiredView(source, R.id.subscriptionDimLayout, "field 'subscriptionDimLayout'");
    target.calibrationDimLayout = Utils.findRequiredView(source, R.id.calibrationDimLayout, "field 'calibrationDimLayout'");
    // The animal activity container is only a click target. The fragment gets no field for it, so
    // unbind clears only its listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.animalActivityContainer, "method 'openAnimalActivity'");
    animalActivityClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAnimalActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so the check and the clearing work on one value.
    // Nulling this.target before the rest means any later call fails at the check.
    BoxDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is cleared, so the fragment holds no views after
    // its layout is gone.
    target.scrollView = null;
    target.boxDetailsView = null;
    target.contextPager = null;
    target.testBoxStatusView = null;
    target.scheduleLayout = null;
    target.scheduleCountView = null;
    target.scheduleNoAccessView = null;
    target.alarmLayout = null;
    target.alarmCountView = null;
    target.alarmNoAccess = null;
    target.settingsLayout = null;
    target.settingsNoAccess = null;
    target.subscriptionLayout = null;
    target.subscriptionNoAccess = null;
    target.calibrateLayout = null;
    target.calibrationNoAccess = null;
    target.pageIndicator = null;
    target.optionsView = null;
    target.expireView = null;
    target.galleryView = null;
    target.remoteView = null;
    target.remoteControlLockIcon = null;
    target.galleryLockIcon = null;
    target.animalLockIcon = null;
    target.scheduleDimLayout = null;
    target.remoteDimLayout = null;
    target.animalDimLayout = null;
    target.galleryDimLayout = null;
    target.alarmDimLayout = null;
    target.settingsDimLayout = null;
    target.subscriptionDimLayout = null;
    target.calibrationDimLayout = null;

    // Each listener captures the fragment. Removing the listeners stops a detached view from
    // calling into the fragment, and the views no longer hold a reference to it.
    scheduleClickable.setOnClickListener(null);
    scheduleClickable = null;
    alarmClickable.setOnClickListener(null);
    alarmClickable = null;
    settingsClickable.setOnClickListener(null);
    settingsClickable = null;
    subscriptionClickable.setOnClickListener(null);
    subscriptionClickable = null;
    calibrateClickable.setOnClickListener(null);
    calibrateClickable = null;
    optionsClickable.setOnClickListener(null);
    optionsClickable = null;
    galleryClickable.setOnClickListener(null);
    galleryClickable = null;
    remoteClickable.setOnClickListener(null);
    remoteClickable = null;
    animalActivityClickable.setOnClickListener(null);
    animalActivityClickable = null;
  }
}
