/*
 * Collects typed references to the views of the fragment_buffsensor_data layout, whose root is a
 * FrameLayout. The views come from several sources: platform widgets, a chart tab from this app, a
 * BarChart from the MPAndroidChart library, TwoWayGridView and PhotoView. The inflate methods feed
 * the inflated root to bind, which looks up thirteen children by id, reuses the root itself as
 * container, and passes all fourteen views to the private constructor. A missing id stops bind
 * with a NullPointerException naming it, so no partly filled instance can exist.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.jess.ui.TwoWayGridView;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.animalactivity.AnimalActivityChartTab;

import uk.co.senab.photoview.PhotoView;

public final class FragmentBuffsensorDataBinding {
  private final FrameLayout rootView;

  /**
   * A view class from this app's own ui.box.animalactivity package, bound like any platform
   * widget.
   */
  public final AnimalActivityChartTab animalActivityChartTab;

  public final BarChart buffSensorBarChart;

  /**
   * Holds the same FrameLayout as rootView, so container and getRootView() are one object.
   */
  public final FrameLayout container;

  public final ImageView darkShadow;

  public final TextView date;

  public final RelativeLayout footer;

  public final PhotoView fullScreenImage;

  public final TextView fullScreenImageDateText;

  public final TextView helpMessage;

  public final ProgressBar progressBar;

  public final ImageView selected;

  public final TwoWayGridView twoWayGridView;

  public final ImageView unselected;

  public final TextView value;

  /**
   * Private: bind is the only caller, and it passes the views in field order after null-checking
   * each lookup.
   */
  private FragmentBuffsensorDataBinding(FrameLayout rootView,
      AnimalActivityChartTab animalActivityChartTab, BarChart buffSensorBarChart,
      FrameLayout container, ImageView darkShadow, TextView date, RelativeLayout footer,
      PhotoView fullScreenImage, TextView fullScreenImageDateText, TextView helpMessage,
      ProgressBar progressBar, ImageView selected, TwoWayGridView twoWayGridView,
      ImageView unselected, TextView value) {
    this.rootView = rootView;
    this.animalActivityChartTab = animalActivityChartTab;
    this.buffSensorBarChart = buffSensorBarChart;
    this.container = container;
    this.darkShadow = darkShadow;
    this.date = date;
    this.footer = footer;
    this.fullScreenImage = fullScreenImage;
    this.fullScreenImageDateText = fullScreenImageDateText;
    this.helpMessage = helpMessage;
    this.progressBar = progressBar;
    this.selected = selected;
    this.twoWayGridView = twoWayGridView;
    this.unselected = unselected;
    this.value = value;
  }

  public View getRoot() {
    return getRootView();
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static FragmentBuffsensorDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBuffsensorDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects. It is
    // added to a non-null parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buffsensor_data, parent, false);
    // A null parent combined with a true flag throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to its declared type on assignment. A view of the wrong class
   * under an expected id, such as a plain ImageView at fullScreenImage, throws ClassCastException
   * instead of the missing-view error.
   */
  public static FragmentBuffsensorDataBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The id is set before each lookup, so a break leaves it holding the failed id for the throw
    // below.
    missingId: {
      // Order matters only for reporting: if both date and value were missing, the message would
      // name date.
      id = R.id.animalActivityChartTab;
      AnimalActivityChartTab animalActivityChartTab = ViewBindings.findChildViewById(rootView, id);
      if (animalActivityChartTab == null) {
        break missingId;
      }

      id = R.id.buff_sensor_bar_chart;
      BarChart buffSensorBarChart = ViewBindings.findChildViewById(rootView, id);
      if (buffSensorBarChart == null) {
        break missingId;
      }

      // The root carries this role itself and cannot be found by findChildViewById, which searches
      // below rootView. The step therefore never breaks, and it fails with ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.dark_shadow;
      ImageView darkShadow = ViewBindings.findChildViewById(rootView, id);
      if (darkShadow == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.fullScreenImage;
      PhotoView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.fullScreenImageDateText;
      TextView fullScreenImageDateText = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImageDateText == null) {
        break missingId;
      }

      id = R.id.help_message;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.twoWayGridView;
      TwoWayGridView twoWayGridView = ViewBindings.findChildViewById(rootView, id);
      if (twoWayGridView == null) {
        break missingId;
      }

      id = R.id.unselected;
      ImageView unselected = ViewBindings.findChildViewById(rootView, id);
      if (unselected == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is cast again here for the root
      // field.
      return new FragmentBuffsensorDataBinding((FrameLayout) rootView, animalActivityChartTab,
          buffSensorBarChart, container, darkShadow, date, footer, fullScreenImage,
          fullScreenImageDateText, helpMessage, progressBar, selected, twoWayGridView, unselected,
          value);
    }
    // The failed id is turned into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
