/*
 * Binds the alarms fragment's recycler, swipe-refresh layout and no-alarms message view by
 * resource id, and clears them in unbind. A missing or wrongly typed view fails in the
 * constructor, and unbind may run only once.
 */
package se.tormerio.feeder.ui.box;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class AlarmsFragment_ViewBinding implements Unbinder {
  private AlarmsFragment target;

  @UiThread
  public AlarmsFragment_ViewBinding(AlarmsFragment target, View source) {
    this.target = target;

    target.alarmsView = Utils.findRequiredViewAsType(source, R.id.alarms_recycler, "field 'alarmsView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshView'", SwipeRefreshLayout.class);
    target.noAlarmsMessageView = Utils.findRequiredViewAsType(source, R.id.no_alarms_message, "field 'noAlarmsMessageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind sees null and
    // throws before any field is touched again.
    AlarmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmsView = null;
    target.refreshView = null;
    target.noAlarmsMessageView = null;
  }
}
