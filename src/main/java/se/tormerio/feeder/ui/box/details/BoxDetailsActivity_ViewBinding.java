/*
 * Wires the two @BindView fields of BoxDetailsActivity to their views and later clears them. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType fails if a
 * view is absent or of another type.
 */
package se.tormerio.feeder.ui.box.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class BoxDetailsActivity_ViewBinding implements Unbinder {
  private BoxDetailsActivity target;

  public BoxDetailsActivity_ViewBinding(BoxDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoxDetailsActivity_ViewBinding(BoxDetailsActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", Toolbar.class);
    target.adminLockInfoView = Utils.findRequiredViewAsType(source, R.id.admin_lock_info, "field 'adminLockInfoView'", TextView.class);
  }

  @Override
  public void unbind() {
    BoxDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.adminLockInfoView = null;
  }
}
