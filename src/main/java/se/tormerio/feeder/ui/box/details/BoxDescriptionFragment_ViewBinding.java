/*
 * Binds and releases the two views of BoxDescriptionFragment. The constructor looks each one up by
 * id in source and stores it in the fragment's field; unbind nulls those fields.
 */
package se.tormerio.feeder.ui.box.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class BoxDescriptionFragment_ViewBinding implements Unbinder {
  private BoxDescriptionFragment target;

  public BoxDescriptionFragment_ViewBinding(BoxDescriptionFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type; the quoted field name appears in the
    // error.
    target.boxImageView = Utils.findRequiredViewAsType(source, R.id.box_image, "field 'boxImageView'", ImageView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    BoxDescriptionFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boxImageView = null;
    target.descriptionView = null;
  }
}
