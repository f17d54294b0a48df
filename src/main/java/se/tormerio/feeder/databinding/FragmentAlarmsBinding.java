/*
 * Holds typed references to the three children of the fragment_alarms layout, which sit under a
 * FrameLayout root. inflate builds the tree from the layout and passes it to bind. bind looks up
 * alarms_recycler, no_alarms_message and swipe_refresh in that order and throws before any object
 * exists, naming the first one that is absent, so a returned binding never holds a null field.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentAlarmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView alarmsRecycler;

  @NonNull
  public final TextView noAlarmsMessage;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentAlarmsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView alarmsRecycler, @NonNull TextView noAlarmsMessage,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.alarmsRecycler = alarmsRecycler;
    this.noAlarmsMessage = noAlarmsMessage;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind later casts to
    // FrameLayout; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.alarms_recycler;
      RecyclerView alarmsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alarmsRecycler == null) {
        break missingId;
      }

      id = R.id.no_alarms_message;
      TextView noAlarmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noAlarmsMessage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root other than a FrameLayout.
      return new FragmentAlarmsBinding((FrameLayout) rootView, alarmsRecycler, noAlarmsMessage,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
