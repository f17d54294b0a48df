package se.tormerio.feeder.ui.box.create;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

/**
 * Binds actionBar. findRequiredViewAsType fails if the view is missing or of another type.
 */
public class NewBoxActivity_ViewBinding implements Unbinder {
  private NewBoxActivity target;

  public NewBoxActivity_ViewBinding(NewBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBoxActivity_ViewBinding(NewBoxActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewBoxActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
