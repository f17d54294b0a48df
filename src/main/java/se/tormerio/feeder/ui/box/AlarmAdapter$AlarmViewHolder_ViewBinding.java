/*
 * Binds the six views of an alarm row into the fields of an AlarmAdapter.AlarmViewHolder by
 * resource id, and clears them again in unbind. The constructor does the lookups, and unbind can
 * run only once per binding.
 */
package se.tormerio.feeder.ui.box;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class AlarmAdapter$AlarmViewHolder_ViewBinding implements Unbinder {
  private AlarmAdapter.AlarmViewHolder target;

  @UiThread
  public AlarmAdapter$AlarmViewHolder_ViewBinding(AlarmAdapter.AlarmViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row layout or the view has the wrong
    // type; the quoted field name is used in that error message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.last_date, "field 'dateView'", TextView.class);
    target.alarmActionsLayout = Utils.findRequiredViewAsType(source, R.id.alarmActions, "field 'alarmActionsLayout'", ConstraintLayout.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.alarm_icon, "field 'iconView'", ImageView.class);
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismissButton'", ImageButton.class);
    target.faqButton = Utils.findRequiredViewAsType(source, R.id.help, "field 'faqButton'", ImageButton.class);
  }

  /**
   * Calling unbind a second time throws, because the target reference is cleared on the first
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so its view fields can still be
    // cleared afterwards.
    AlarmAdapter.AlarmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.dateView = null;
    target.alarmActionsLayout = null;
    target.iconView = null;
    target.dismissButton = null;
    target.faqButton = null;
  }
}
