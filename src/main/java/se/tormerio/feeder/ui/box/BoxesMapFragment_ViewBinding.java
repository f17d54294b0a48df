/*
 * Looks up the required satellite_switch ImageView and stores it in the target's satelliteSwitch
 * field, then clears it on unbind. unbind works only once: a second call throws
 * IllegalStateException because the target was already nulled.
 */
package se.tormerio.feeder.ui.box;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class BoxesMapFragment_ViewBinding implements Unbinder {
  private BoxesMapFragment target;

  public BoxesMapFragment_ViewBinding(BoxesMapFragment target, View source) {
    this.target = target;

    target.satelliteSwitch = Utils.findRequiredViewAsType(source, R.id.satellite_switch, "field 'satelliteSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
    BoxesMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.satelliteSwitch = null;
  }
}
