/*
 * Binds the layout_bar_grouping_tab layout, whose ConstraintLayout root contains five text views:
 * four named after hour, day, week and quarter groupings, and one named tvBarSelected. The view
 * tree comes either from inflate, which builds it and then calls bind, or from a caller that
 * already holds it. bind resolves the five ids in a fixed order and only then runs the private
 * constructor.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class LayoutBarGroupingTabBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBarGroupingDay;

  @NonNull
  public final TextView tvBarGroupingHour;

  @NonNull
  public final TextView tvBarGroupingQuarter;

  @NonNull
  public final TextView tvBarGroupingWeek;

  @NonNull
  public final TextView tvBarSelected;

  private LayoutBarGroupingTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBarGroupingDay, @NonNull TextView tvBarGroupingHour,
      @NonNull TextView tvBarGroupingQuarter, @NonNull TextView tvBarGroupingWeek,
      @NonNull TextView tvBarSelected) {
    this.rootView = rootView;
    this.tvBarGroupingDay = tvBarGroupingDay;
    this.tvBarGroupingHour = tvBarGroupingHour;
    this.tvBarGroupingQuarter = tvBarGroupingQuarter;
    this.tvBarGroupingWeek = tvBarGroupingWeek;
    this.tvBarSelected = tvBarSelected;
  }

  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both return the same root.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutBarGroupingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarGroupingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag is handled below, so the same bind call runs
    // whether or not the root is added to parent.
    View root = inflater.inflate(R.layout.layout_bar_grouping_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarGroupingTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvBarGroupingDay;
      // Each lookup goes through the children of rootView, so a view with this id elsewhere in the
      // window is not found.
      TextView tvBarGroupingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBarGroupingDay == null) {
        break missingId;
      }

      id = R.id.tvBarGroupingHour;
      TextView tvBarGroupingHour = ViewBindings.findChildViewById(rootView, id);
      if (tvBarGroupingHour == null) {
        break missingId;
      }

      id = R.id.tvBarGroupingQuarter;
      TextView tvBarGroupingQuarter = ViewBindings.findChildViewById(rootView, id);
      if (tvBarGroupingQuarter == null) {
        break missingId;
      }

      id = R.id.tvBarGroupingWeek;
      TextView tvBarGroupingWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvBarGroupingWeek == null) {
        break missingId;
      }

      id = R.id.tvBarSelected;
      TextView tvBarSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvBarSelected == null) {
        break missingId;
      }

      // Reached only after all five checks pass; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutBarGroupingTabBinding((ConstraintLayout) rootView, tvBarGroupingDay,
          tvBarGroupingHour, tvBarGroupingQuarter, tvBarGroupingWeek, tvBarSelected);
    }
    // Resolving the name needs the resources of rootView, and the NullPointerException message
    // then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
