/*
 * Binds the ng_camera_image_overview_pane layout: a ConstraintLayout root with an icon and two
 * text views whose ids start with next_sync. Besides standalone inflation,
 * NgcameraImageOverviewBinding calls bind on its right_pane child, so a missing id here surfaces
 * as an exception from that outer bind.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class NgCameraImageOverviewPaneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextSyncIcon;

  @NonNull
  public final TextView nextSyncText;

  @NonNull
  public final TextView nextSyncTime;

  private NgCameraImageOverviewPaneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nextSyncIcon, @NonNull TextView nextSyncText,
      @NonNull TextView nextSyncTime) {
    this.rootView = rootView;
    this.nextSyncIcon = nextSyncIcon;
    this.nextSyncText = nextSyncText;
    this.nextSyncTime = nextSyncTime;
  }

  @NonNull
  public View getRoot() {
    // Same instance as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NgCameraImageOverviewPaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgCameraImageOverviewPaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is left to the flag check that follows.
    View root = inflater.inflate(R.layout.ng_camera_image_overview_pane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgCameraImageOverviewPaneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup only searches inside rootView, so the same next_sync ids used by the status
      // pane binding do not collide with these.
      id = R.id.next_sync_icon;
      ImageView nextSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextSyncIcon == null) {
        break missingId;
      }

      id = R.id.next_sync_text;
      TextView nextSyncText = ViewBindings.findChildViewById(rootView, id);
      if (nextSyncText == null) {
        break missingId;
      }

      id = R.id.next_sync_time;
      TextView nextSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (nextSyncTime == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new NgCameraImageOverviewPaneBinding((ConstraintLayout) rootView, nextSyncIcon,
          nextSyncText, nextSyncTime);
    }
    // getResourceName yields the full name of the first missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
