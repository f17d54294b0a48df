/*
 * Binds the fragment_fixed_event_lamp layout. inflate creates the views and passes the root to
 * bind, which resolves seven required children, from delete_button to time_title, and wraps them
 * with the RelativeLayout root. Fields are final and set once in the private constructor, which
 * only bind calls, so a binding never changes the views it points to.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentFixedEventLampBinding {
  private final RelativeLayout rootView;

  public final Button deleteButton;

  public final EditText durationHMS;

  public final ImageView durationIcon;

  public final TextView durationTitle;

  public final EditText time;

  public final ImageView timeIcon;

  public final TextView timeTitle;

  private FragmentFixedEventLampBinding(RelativeLayout rootView, Button deleteButton,
      EditText durationHMS, ImageView durationIcon, TextView durationTitle, EditText time,
      ImageView timeIcon, TextView timeTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.durationHMS = durationHMS;
    this.durationIcon = durationIcon;
    this.durationTitle = durationTitle;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeTitle = timeTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFixedEventLampBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFixedEventLampBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The single-argument overload passes a null parent and false, which skips attachment
    // entirely; with a parent, layout parameters come from it while attachment is left to the next
    // step.
    View root = inflater.inflate(R.layout.fragment_fixed_event_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFixedEventLampBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // If duration_h_m_s is missing, delete_button has already been found but is discarded, and
      // the error names duration_h_m_s.
      id = R.id.duration_h_m_s;
      EditText durationHMS = ViewBindings.findChildViewById(rootView, id);
      if (durationHMS == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root cast requires a RelativeLayout.
      return new FragmentFixedEventLampBinding((RelativeLayout) rootView, deleteButton, durationHMS,
          durationIcon, durationTitle, time, timeIcon, timeTitle);
    }
    // The exception is a NullPointerException carrying the missing view's resource name rather
    // than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
