/*
 * Binds the views of a box settings screen to fields of a BoxSettingsFragment and routes their
 * clicks to methods on that fragment. The constructor looks up each view by id in the source view
 * and casts it to the field's type. For each clickable view it installs a listener that calls one
 * fragment method, and it keeps that view in a private field. unbind later uses those fields to
 * detach the listeners and nulls every view field. unbind may run only once after construction; a
 * second call throws IllegalStateException because target is already null.
 */
package se.tormerio.feeder.ui.box.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class BoxSettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose methods the listeners call; it is set to null
   * by unbind, which is how a repeated unbind is detected.
   */
  private BoxSettingsFragment target;

  /**
   * Holds the remove-box view only so unbind can clear its click listener; each of the following
   * eight fields does the same for one other clickable view.
   */
  private View view7f090351;

  private View view7f090336;

  private View view7f09033f;

  private View view7f0902d4;

  private View view7f09032e;

  private View view7f090280;

  private View view7f090186;

  private View view7f09015f;

  private View view7f09012e;

  public BoxSettingsFragment_ViewBinding(final BoxSettingsFragment target, View source) {
    this.target = target;

    // Reused for every view that needs a click listener, whether or not it is also stored in a
    // fragment field.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.locationDescriptionView = Utils.findRequiredViewAsType(source, R.id.location_description, "field 'locationDescriptionView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    target.feederImageView = Utils.findRequiredViewAsType(source, R.id.feeder_image, "field 'feederImageView'", ImageView.class);
    target.cameraTextView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraTextView'", TextView.class);
    target.pictureDescView = Utils.findRequiredViewAsType(source, R.id.picture_desc, "field 'pictureDescView'", TextView.class);
    // A view that needs both a field and a click method is looked up once and then cast, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.remove_box, "field 'removeBoxTextView' and method 'removeBoxDialog'");
    target.removeBoxTextView = Utils.castView(view, R.id.remove_box, "field 'removeBoxTextView'", TextView.class);
    view7f090351 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a fast double tap calls removeBoxDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeBoxDialog();
      }
    });
    target.privateModeLayout = Utils.findRequiredViewAsType(source, R.id.privateMode, "field 'privateModeLayout'", FrameLayout.class);
    // The switch reacts through a click listener rather than a checked-change listener.
    // setDeviceToPrivate therefore runs on user taps, not when code sets the switch's checked
    // state.
    view = Utils.findRequiredView(source, R.id.privateSwitch, "field 'privateSwitch' and method 'setDeviceToPrivate'");
    target.privateSwitch = Utils.castView(view, R.id.privateSwitch, "field 'privateSwitch'", SwitchCompat.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeviceToPrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.pushNotificationsLevel, "field 'pushNotificationsLevelLayout' and method 'showNotificationLevelDialog'");
    target.pushNotificationsLevelLayout = Utils.castView(view, R.id.pushNotificationsLevel, "field 'pushNotificationsLevelLayout'", FrameLayout.class);
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotificationLevelDialog();
      }
    });
    target.tvNotificationLevel = Utils.findRequiredViewAsType(source, R.id.tvNotificationLevel, "field 'tvNotificationLevel'", TextView.class);
    // Label views only trigger a method and get no fragment field; the view reference is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.name_label, "method 'editName'");
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_label, "method 'selectPicture'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_label, "method 'pickLocation'");
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.description_label, "method 'editDescription'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.config_label, "method 'editConfig'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_label, "method 'selectCamera'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCamera();
      }
    });
  }

  @Override
  public void unbind() {
    BoxSettingsFragment target = this.target;
    // Calling unbind twice fails here rather than dereferencing a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a failure part way through still marks this
    // binding as used.
    this.target = null;

    // Clearing these fields leaves the fragment with no references to views of a layout that is no
    // longer shown.
    target.nameView = null;
    target.locationDescriptionView = null;
    target.descriptionView = null;
    target.feederImageView = null;
    target.cameraTextView = null;
    target.pictureDescView = null;
    target.removeBoxTextView = null;
    target.privateModeLayout = null;
    target.privateSwitch = null;
    target.pushNotificationsLevelLayout = null;
    target.tvNotificationLevel = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a view that outlives this binding would otherwise keep the fragment reachable.
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
    view7f09033f.setOnClickListener(null);
    view7f09033f = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
  }
}
