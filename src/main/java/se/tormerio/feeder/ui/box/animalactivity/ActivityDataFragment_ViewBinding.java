/*
 * Connects ActivityDataFragment's view fields to the views in an inflated layout and clears them
 * again. The constructor finds each id in source and casts it to the field's type, throwing if a
 * view is missing or of the wrong type. The help message also gets a debounced click listener that
 * calls dismissHelp. unbind nulls every field and removes that listener, and calling it a second
 * time throws.
 */
package se.tormerio.feeder.ui.box.animalactivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.jess.ui.TwoWayGridView;

import se.tormerio.feeder.R;

import uk.co.senab.photoview.PhotoView;

public class ActivityDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private ActivityDataFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View helpMessageClickView;

  public ActivityDataFragment_ViewBinding(final ActivityDataFragment target, View source) {
    this.target = target;

    View view;
    target.buffChart = Utils.findRequiredViewAsType(source, R.id.buff_sensor_bar_chart, "field 'buffChart'", BarChart.class);
    // A single lookup serves both the helpMessageView field and the dismissHelp click.
    view = Utils.findRequiredView(source, R.id.help_message, "field 'helpMessageView' and method 'dismissHelp'");
    target.helpMessageView = Utils.castView(view, R.id.help_message, "field 'helpMessageView'", TextView.class);
    helpMessageClickView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls dismissHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissHelp();
      }
    });
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueView'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.twoWayGridView, "field 'gridView'", TwoWayGridView.class);
    target.expandedImageView = Utils.findRequiredViewAsType(source, R.id.fullScreenImage, "field 'expandedImageView'", PhotoView.class);
    target.fullScreenTextView = Utils.findRequiredViewAsType(source, R.id.fullScreenImageDateText, "field 'fullScreenTextView'", TextView.class);
    target.darkShadowView = Utils.findRequiredViewAsType(source, R.id.dark_shadow, "field 'darkShadowView'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    target.selectedView = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selectedView'", ImageView.class);
    target.unselectedView = Utils.findRequiredViewAsType(source, R.id.unselected, "field 'unselectedView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.chartTab = Utils.findRequiredViewAsType(source, R.id.animalActivityChartTab, "field 'chartTab'", AnimalActivityChartTab.class);
  }

  @Override
  public void unbind() {
    ActivityDataFragment target = this.target;
    // Clearing the target before the fields makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buffChart = null;
    target.helpMessageView = null;
    target.dateView = null;
    target.valueView = null;
    target.gridView = null;
    target.expandedImageView = null;
    target.fullScreenTextView = null;
    target.darkShadowView = null;
    target.frameLayout = null;
    target.selectedView = null;
    target.unselectedView = null;
    target.progressBar = null;
    target.chartTab = null;

    // Removing the listener drops its reference to the fragment.
    helpMessageClickView.setOnClickListener(null);
    helpMessageClickView = null;
  }
}
