/*
 * View binding for activity_camera_alarms. The ConstraintLayout root doubles as
 * alarmViewContainer, while bind looks up the alarms RecyclerView and the included toolbar,
 * wrapping the toolbar in an ActionBarBinding. A missing child makes bind throw a
 * NullPointerException naming its resource. inflate reads the layout detached and attaches it only
 * when asked.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ActivityCameraAlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alarmViewContainer;

  @NonNull
  public final RecyclerView alarmsList;

  @NonNull
  public final ActionBarBinding toolbarContainer;

  private ActivityCameraAlarmsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout alarmViewContainer, @NonNull final RecyclerView alarmsList,
      @NonNull final ActionBarBinding toolbarContainer) {
    this.rootView = rootView;
    this.alarmViewContainer = alarmViewContainer;
    this.alarmsList = alarmsList;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraAlarmsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlarmsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_camera_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraAlarmsBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // alarmViewContainer is the root itself, so it and getRoot return the same object; this cast
      // precedes any lookup, so a wrong root type fails before missing children are reported.
      final ConstraintLayout alarmViewContainer = (ConstraintLayout) rootView;

      id = R.id.alarmsList;
      final RecyclerView alarmsList = ViewBindings.findChildViewById(rootView, id);
      if (alarmsList == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Found as a plain View; ActionBarBinding.bind below then requires it to be a Toolbar.
      final View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      final ActionBarBinding binding_toolbarContainer = ActionBarBinding.bind(toolbarContainer);

      return new ActivityCameraAlarmsBinding((ConstraintLayout) rootView, alarmViewContainer,
          alarmsList, binding_toolbarContainer);
    }
    // A layout lacking the RecyclerView, for instance, yields a message ending in id/alarmsList.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
