/*
 * Binds the fragment_boxes_map layout to typed fields, using the same pattern of inflate, bind and
 * a private constructor. Unlike most fields, mapFragmentContainer is not looked up: it is the root
 * ConstraintLayout itself. So bind checks only four ids before building the instance, and it
 * throws a NullPointerException naming the first one that is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentBoxesMapBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout mapContainer;

  /**
   * Holds the same object as rootView, so it always equals getRootView().
   */
  public final ConstraintLayout mapFragmentContainer;

  public final Toolbar mapToolbar;

  public final ImageView satelliteSwitch;

  public final FrameLayout satelliteSwitchContainer;

  private FragmentBoxesMapBinding(ConstraintLayout rootView, FrameLayout mapContainer,
      ConstraintLayout mapFragmentContainer, Toolbar mapToolbar, ImageView satelliteSwitch,
      FrameLayout satelliteSwitchContainer) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.mapFragmentContainer = mapFragmentContainer;
    this.mapToolbar = mapToolbar;
    this.satelliteSwitch = satelliteSwitch;
    this.satelliteSwitchContainer = satelliteSwitchContainer;
  }

  public View getRoot() {
    return getRootView();
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static FragmentBoxesMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBoxesMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the ConstraintLayout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_boxes_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBoxesMapBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // No lookup is made because findChildViewById searches only below rootView, and this id
      // belongs to the root itself. The step cannot break, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout mapFragmentContainer = (ConstraintLayout) rootView;

      // The ids mix camel case and snake_case (mapToolbar beside map_container), and each field
      // follows its own id.
      id = R.id.mapToolbar;
      Toolbar mapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbar == null) {
        break missingId;
      }

      id = R.id.satellite_switch;
      ImageView satelliteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (satelliteSwitch == null) {
        break missingId;
      }

      id = R.id.satellite_switch_container;
      FrameLayout satelliteSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (satelliteSwitchContainer == null) {
        break missingId;
      }

      return new FragmentBoxesMapBinding((ConstraintLayout) rootView, mapContainer,
          mapFragmentContainer, mapToolbar, satelliteSwitch, satelliteSwitchContainer);
    }
    // Turns the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
