/*
 * Connects EventFragment to its inflated layout by filling the fragment's view fields by id and
 * sending clicks to pickTime, pickOffset, pickDuration and delete through
 * DebouncingOnClickListener. Views that a layout may lack are looked up and null-checked, while
 * the delete button is required. Each clickable view is kept in a field so that unbind can detach
 * its listener. unbind also nulls the fragment's view fields, and the fragment's null checks rely
 * on that.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class EventFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private EventFragment target;

  /**
   * Views carrying click listeners, kept only so unbind can remove them; each stays null when its
   * view is absent from the layout.
   */
  private View view7f09042f;

  private View view7f0902f4;

  private View view7f0901b9;

  private View view7f090430;

  private View view7f0902f7;

  private View view7f090181;

  @UiThread
  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    View view;
    // The time field and its icon both open the time picker, and the offset field and its icon
    // both open the offset picker.
    view = source.findViewById(R.id.time);
    target.timeView = Utils.castView(view, R.id.time, "field 'timeView'", EditText.class);
    if (view != null) {
      view7f09042f = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pickTime();
        }
      });
    }
    view = source.findViewById(R.id.offset);
    target.offsetView = Utils.castView(view, R.id.offset, "field 'offsetView'", EditText.class);
    if (view != null) {
      view7f0902f4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pickOffset();
        }
      });
    }
    // Bound only when the layout contains them; otherwise the fragment fields stay null.
    target.durationSecondsSeekBar = Utils.findOptionalViewAsType(source, R.id.duration_seekbar, "field 'durationSecondsSeekBar'", SeekBar.class);
    target.durationSecondsView = Utils.findOptionalViewAsType(source, R.id.duration_s, "field 'durationSecondsView'", TextView.class);
    view = source.findViewById(R.id.duration_h_m_s);
    target.durationHoursMinutesSecondsView = Utils.castView(view, R.id.duration_h_m_s, "field 'durationHoursMinutesSecondsView'", TextView.class);
    if (view != null) {
      view7f0901b9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pickDuration();
        }
      });
    }
    view = source.findViewById(R.id.time_icon);
    if (view != null) {
      view7f090430 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pickTime();
        }
      });
    }
    view = source.findViewById(R.id.offset_icon);
    if (view != null) {
      view7f0902f7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.pickOffset();
        }
      });
    }
    // Required in every layout, so a missing delete button fails here instead of being skipped
    // like the lookups above.
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'delete'");
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.offsetView = null;
    target.durationSecondsSeekBar = null;
    target.durationSecondsView = null;
    target.durationHoursMinutesSecondsView = null;

    if (view7f09042f != null) {
      view7f09042f.setOnClickListener(null);
      view7f09042f = null;
    }
    if (view7f0902f4 != null) {
      view7f0902f4.setOnClickListener(null);
      view7f0902f4 = null;
    }
    if (view7f0901b9 != null) {
      view7f0901b9.setOnClickListener(null);
      view7f0901b9 = null;
    }
    if (view7f090430 != null) {
      view7f090430.setOnClickListener(null);
      view7f090430 = null;
    }
    if (view7f0902f7 != null) {
      view7f0902f7.setOnClickListener(null);
      view7f0902f7 = null;
    }
    // No null check here, because the constructor always assigns this view.
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
