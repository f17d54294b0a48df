/*
 * Binds the fragment_device_list layout to typed fields. inflate creates the view tree from the
 * layout and passes its root to bind, which resolves the action menu, its two buttons, the
 * RecyclerView and the swipe-refresh container in a fixed order. A binding object exists only once
 * all five views were found, so callers can use every field without null checks. getRoot returns
 * the ConstraintLayout to hand back as the fragment's view.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import se.tormerio.feeder.R;

public final class FragmentDeviceListBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionMenu addActionMenu;

  public final FloatingActionButton addBox;

  public final FloatingActionButton addCamera;

  public final RecyclerView deviceList;

  public final SwipeRefreshLayout deviceSwipeRefresh;

  private FragmentDeviceListBinding(ConstraintLayout rootView, FloatingActionMenu addActionMenu,
      FloatingActionButton addBox, FloatingActionButton addCamera, RecyclerView deviceList,
      SwipeRefreshLayout deviceSwipeRefresh) {
    this.rootView = rootView;
    this.addActionMenu = addActionMenu;
    this.addBox = addBox;
    this.addCamera = addCamera;
    this.deviceList = deviceList;
    this.deviceSwipeRefresh = deviceSwipeRefresh;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDeviceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand below, so bind
    // always receives the inflated root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeviceListBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup fails and breaks out of this block it
    // still names that view; the first missing view in the order below is the one reported.
    missingId: {
      id = R.id.addActionMenu;
      FloatingActionMenu addActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (addActionMenu == null) {
        break missingId;
      }

      id = R.id.addBox;
      FloatingActionButton addBox = ViewBindings.findChildViewById(rootView, id);
      if (addBox == null) {
        break missingId;
      }

      id = R.id.addCamera;
      FloatingActionButton addCamera = ViewBindings.findChildViewById(rootView, id);
      if (addCamera == null) {
        break missingId;
      }

      id = R.id.deviceList;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.deviceSwipeRefresh;
      SwipeRefreshLayout deviceSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwipeRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; casting the root throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentDeviceListBinding((ConstraintLayout) rootView, addActionMenu, addBox,
          addCamera, deviceList, deviceSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
