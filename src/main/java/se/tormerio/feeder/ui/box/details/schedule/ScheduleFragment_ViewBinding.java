/*
 * Connects ScheduleFragment's view fields and add-button clicks to a layout's views, and releases
 * them again. The constructor looks up each view by id and fails if one is missing or has the
 * wrong type. It then routes the two add buttons to addFeeding and addLamp. unbind clears every
 * field and listener, and a second call throws.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import se.tormerio.feeder.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  private ScheduleFragment target;

  /**
   * Kept so that unbind can detach the click listener from the feeding add button.
   */
  private View view7f090069;

  /**
   * Kept so that unbind can detach the click listener from the lamp add button.
   */
  private View view7f09006a;

  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    target.astroSwitch = Utils.findRequiredViewAsType(source, R.id.astro_switch, "field 'astroSwitch'", ToggleButton.class);
    target.astroDescriptionView = Utils.findRequiredViewAsType(source, R.id.astro_description, "field 'astroDescriptionView'", TextView.class);
    target.astroSunriseView = Utils.findRequiredViewAsType(source, R.id.astro_sunrise, "field 'astroSunriseView'", TextView.class);
    target.astroSunsetView = Utils.findRequiredViewAsType(source, R.id.astro_sunset, "field 'astroSunsetView'", TextView.class);
    target.sunriseView = Utils.findRequiredViewAsType(source, R.id.sunrise, "field 'sunriseView'", TextView.class);
    target.sunsetView = Utils.findRequiredViewAsType(source, R.id.sunset, "field 'sunsetView'", TextView.class);
    target.eventsView = Utils.findRequiredViewAsType(source, R.id.events, "field 'eventsView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionMenu.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshView'", SwipeRefreshLayout.class);
    target.availableScheduleInfoText = Utils.findRequiredViewAsType(source, R.id.scheduleLimit, "field 'availableScheduleInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_feeder_schedule, "method 'addFeeding'");
    view7f090069 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap posts only one add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addFeeding();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lamp_schedule, "method 'addLamp'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addLamp();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    // Clearing twice is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are unbound.
    target.astroSwitch = null;
    target.astroDescriptionView = null;
    target.astroSunriseView = null;
    target.astroSunsetView = null;
    target.sunriseView = null;
    target.sunsetView = null;
    target.eventsView = null;
    target.fab = null;
    target.refreshView = null;
    target.availableScheduleInfoText = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment.
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
