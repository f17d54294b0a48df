/*
 * Holds typed references to the views of the schedule screen, whose root is a ConstraintLayout.
 * These include two floating action buttons inside a floating action menu, the sunrise and sunset
 * labels, a toggle with its texts, a barrier, an events RecyclerView and a SwipeRefreshLayout.
 * inflate inflates fragment_schedule detached, adds it to the parent when asked, and then hands
 * the root to bind. bind resolves all fourteen children in a fixed order and throws
 * NullPointerException naming the first id that does not resolve. When every lookup succeeds, the
 * private constructor stores the views in final fields.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import se.tormerio.feeder.R;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFeederSchedule;

  @NonNull
  public final FloatingActionButton addLampSchedule;

  @NonNull
  public final Barrier astroBarriers;

  @NonNull
  public final TextView astroDescription;

  @NonNull
  public final TextView astroSunrise;

  @NonNull
  public final TextView astroSunset;

  @NonNull
  public final ToggleButton astroSwitch;

  @NonNull
  public final TextView astroTitle;

  @NonNull
  public final RecyclerView events;

  @NonNull
  public final FloatingActionMenu fab;

  @NonNull
  public final TextView scheduleLimit;

  @NonNull
  public final TextView sunrise;

  @NonNull
  public final TextView sunset;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The fourteen child parameters follow the same order as the lookups in bind. Reordering either
   * one without the other would put views in the wrong fields wherever two parameters share a
   * type.
   */
  private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addFeederSchedule,
      @NonNull FloatingActionButton addLampSchedule, @NonNull Barrier astroBarriers,
      @NonNull TextView astroDescription, @NonNull TextView astroSunrise,
      @NonNull TextView astroSunset, @NonNull ToggleButton astroSwitch,
      @NonNull TextView astroTitle, @NonNull RecyclerView events, @NonNull FloatingActionMenu fab,
      @NonNull TextView scheduleLimit, @NonNull TextView sunrise, @NonNull TextView sunset,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addFeederSchedule = addFeederSchedule;
    this.addLampSchedule = addLampSchedule;
    this.astroBarriers = astroBarriers;
    this.astroDescription = astroDescription;
    this.astroSunrise = astroSunrise;
    this.astroSunset = astroSunset;
    this.astroSwitch = astroSwitch;
    this.astroTitle = astroTitle;
    this.events = events;
    this.fab = fab;
    this.scheduleLimit = scheduleLimit;
    this.sunrise = sunrise;
    this.sunset = sunset;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned object is the ConstraintLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here. Callers that attach must pass the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is the one reported if the block is
    // left early.
    int id;
    // Each lookup must succeed before the next one runs. The first null breaks out, so later views
    // are not checked.
    missingId: {
      id = R.id.add_feeder_schedule;
      // FloatingActionButton and FloatingActionMenu here come from the imported
      // com.github.clans.fab library, not from the material library.
      FloatingActionButton addFeederSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addFeederSchedule == null) {
        break missingId;
      }

      id = R.id.add_lamp_schedule;
      FloatingActionButton addLampSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addLampSchedule == null) {
        break missingId;
      }

      id = R.id.astroBarriers;
      // The Barrier is a constraint helper that is still a View, so it is found by id like the
      // other children and must be present.
      Barrier astroBarriers = ViewBindings.findChildViewById(rootView, id);
      if (astroBarriers == null) {
        break missingId;
      }

      id = R.id.astro_description;
      TextView astroDescription = ViewBindings.findChildViewById(rootView, id);
      if (astroDescription == null) {
        break missingId;
      }

      id = R.id.astro_sunrise;
      TextView astroSunrise = ViewBindings.findChildViewById(rootView, id);
      if (astroSunrise == null) {
        break missingId;
      }

      id = R.id.astro_sunset;
      TextView astroSunset = ViewBindings.findChildViewById(rootView, id);
      if (astroSunset == null) {
        break missingId;
      }

      id = R.id.astro_switch;
      // A ToggleButton is required here, so a layout that supplies another widget type under this
      // id would not match the declared type.
      ToggleButton astroSwitch = ViewBindings.findChildViewById(rootView, id);
      if (astroSwitch == null) {
        break missingId;
      }

      id = R.id.astro_title;
      TextView astroTitle = ViewBindings.findChildViewById(rootView, id);
      if (astroTitle == null) {
        break missingId;
      }

      id = R.id.events;
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionMenu fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.scheduleLimit;
      TextView scheduleLimit = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLimit == null) {
        break missingId;
      }

      id = R.id.sunrise;
      TextView sunrise = ViewBindings.findChildViewById(rootView, id);
      if (sunrise == null) {
        break missingId;
      }

      id = R.id.sunset;
      TextView sunset = ViewBindings.findChildViewById(rootView, id);
      if (sunset == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        // This is the last check. If several views are absent, only the first in this order is
        // reported.
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of another type throws
      // ClassCastException.
      return new FragmentScheduleBinding((ConstraintLayout) rootView, addFeederSchedule,
          addLampSchedule, astroBarriers, astroDescription, astroSunrise, astroSunset, astroSwitch,
          astroTitle, events, fab, scheduleLimit, sunrise, sunset, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing the events list yields a message ending in id/events.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
