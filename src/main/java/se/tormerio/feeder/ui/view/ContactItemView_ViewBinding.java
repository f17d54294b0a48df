/*
 * Attaches the title, value and icon views of a ContactItemView, found by id in the source view,
 * to its fields, and nulls them again in unbind.
 */
package se.tormerio.feeder.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class ContactItemView_ViewBinding implements Unbinder {
  private ContactItemView target;

  /**
   * The single-argument form binds the view to its own children.
   */
  public ContactItemView_ViewBinding(ContactItemView target) {
    this(target, target);
  }

  public ContactItemView_ViewBinding(ContactItemView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactItemView target = this.target;
    // Because target is cleared first, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.valueView = null;
    target.iconView = null;
  }
}
