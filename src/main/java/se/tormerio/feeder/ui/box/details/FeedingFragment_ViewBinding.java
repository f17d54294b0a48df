/*
 * Fills the five view fields of FeedingFragment from its inflated layout and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has another type. unbind may run
 * once; a second call throws IllegalStateException.
 */
package se.tormerio.feeder.ui.box.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class FeedingFragment_ViewBinding implements Unbinder {
  private FeedingFragment target;

  public FeedingFragment_ViewBinding(FeedingFragment target, View source) {
    this.target = target;

    target.pendingChangesView = Utils.findRequiredViewAsType(source, R.id.pending_changes, "field 'pendingChangesView'", TextView.class);
    target.nextSyncTimeView = Utils.findRequiredViewAsType(source, R.id.next_sync_time, "field 'nextSyncTimeView'", TextView.class);
    target.nextDateView = Utils.findRequiredViewAsType(source, R.id.next_date, "field 'nextDateView'", TextView.class);
    target.nextTimeView = Utils.findRequiredViewAsType(source, R.id.next_time, "field 'nextTimeView'", TextView.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind is detected by the null check.
    this.target = null;

    // Dropping these references leaves the fragment holding no views from a layout that is no
    // longer shown.
    target.pendingChangesView = null;
    target.nextSyncTimeView = null;
    target.nextDateView = null;
    target.nextTimeView = null;
    target.backgroundView = null;
  }
}
