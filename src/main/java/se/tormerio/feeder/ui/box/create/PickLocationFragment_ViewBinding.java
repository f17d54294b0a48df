/*
 * Binds the four view fields of PickLocationFragment from an inflated view and clears them again.
 * The constructor finds each id in source and casts it to the field's type, failing when a view is
 * missing; unbind sets every field and the target to null.
 */
package se.tormerio.feeder.ui.box.create;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class PickLocationFragment_ViewBinding implements Unbinder {
  private PickLocationFragment target;

  @UiThread
  public PickLocationFragment_ViewBinding(PickLocationFragment target, View source) {
    this.target = target;

    target.satelliteSwitch = Utils.findRequiredViewAsType(source, R.id.satellite_switch, "field 'satelliteSwitch'", ImageView.class);
    target.satelliteSwitchContainer = Utils.findRequiredViewAsType(source, R.id.satellite_switch_container, "field 'satelliteSwitchContainer'", FrameLayout.class);
    target.mapToolbar = Utils.findRequiredViewAsType(source, R.id.mapToolbar, "field 'mapToolbar'", Toolbar.class);
    target.mapFragmentContainer = Utils.findRequiredView(source, R.id.mapFragmentContainer, "field 'mapFragmentContainer'");
  }

  @Override
  public void unbind() {
    PickLocationFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.satelliteSwitch = null;
    target.satelliteSwitchContainer = null;
    target.mapToolbar = null;
    target.mapFragmentContainer = null;
  }
}
