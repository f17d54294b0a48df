/*
 * Attaches the name and info TextViews and the background ImageView of a BoxView to its fields,
 * and clears them in unbind, which throws if repeated.
 */
package se.tormerio.feeder.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class BoxView_ViewBinding implements Unbinder {
  private BoxView target;

  public BoxView_ViewBinding(BoxView target) {
    this(target, target);
  }

  public BoxView_ViewBinding(BoxView target, View source) {
    this.target = target;

    target.displayNameView = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'displayNameView'", TextView.class);
    // The optional lookup leaves backgroundView null when the layout has no such view, which
    // BoxView checks before loading images.
    target.backgroundView = Utils.findOptionalViewAsType(source, R.id.background, "field 'backgroundView'", ImageView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
  }

  @Override
  public void unbind() {
    BoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayNameView = null;
    target.backgroundView = null;
    target.infoView = null;
  }
}
