/*
 * Binds the fragment_feeding layout to final fields for its eleven child views and its
 * RelativeLayout root. inflate creates the view tree and passes its root to bind. bind checks the
 * views one after another and builds the binding only when all of them are present, so a returned
 * object never holds a null field. A missing view ends the lookup at the first failure and raises
 * an exception naming its resource.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentFeedingBinding {
  private final RelativeLayout rootView;

  public final ImageView background;

  public final View middle;

  public final TextView nextDate;

  public final ImageView nextFeedingIcon;

  public final TextView nextFeedingText;

  public final TextView nextSyncText;

  public final TextView nextSyncTime;

  public final TextView nextTime;

  public final TextView pendingChanges;

  public final View separator;

  public final ImageView syncIcon;

  private FragmentFeedingBinding(RelativeLayout rootView, ImageView background, View middle,
      TextView nextDate, ImageView nextFeedingIcon, TextView nextFeedingText,
      TextView nextSyncText, TextView nextSyncTime, TextView nextTime, TextView pendingChanges,
      View separator, ImageView syncIcon) {
    this.rootView = rootView;
    this.background = background;
    this.middle = middle;
    this.nextDate = nextDate;
    this.nextFeedingIcon = nextFeedingIcon;
    this.nextFeedingText = nextFeedingText;
    this.nextSyncText = nextSyncText;
    this.nextSyncTime = nextSyncTime;
    this.nextTime = nextTime;
    this.pendingChanges = pendingChanges;
    this.separator = separator;
    this.syncIcon = syncIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFeedingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_feeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedingBinding bind(View rootView) {
    int id;
    // Lookups run in the field order below; the label lets any failed lookup skip the constructor
    // and reach the error path with id still set.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.middle;
      // middle and separator are typed as plain View, so any view class with these ids satisfies
      // the lookup.
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.next_date;
      TextView nextDate = ViewBindings.findChildViewById(rootView, id);
      if (nextDate == null) {
        break missingId;
      }

      id = R.id.next_feeding_icon;
      ImageView nextFeedingIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextFeedingIcon == null) {
        break missingId;
      }

      id = R.id.next_feeding_text;
      TextView nextFeedingText = ViewBindings.findChildViewById(rootView, id);
      if (nextFeedingText == null) {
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

      id = R.id.next_time;
      TextView nextTime = ViewBindings.findChildViewById(rootView, id);
      if (nextTime == null) {
        break missingId;
      }

      id = R.id.pending_changes;
      TextView pendingChanges = ViewBindings.findChildViewById(rootView, id);
      if (pendingChanges == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sync_icon;
      ImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast to RelativeLayout fails
      // with ClassCastException for any other root type.
      return new FragmentFeedingBinding((RelativeLayout) rootView, background, middle, nextDate,
          nextFeedingIcon, nextFeedingText, nextSyncText, nextSyncTime, nextTime, pendingChanges,
          separator, syncIcon);
    }
    // For example, if next_sync_time is absent, id still holds R.id.next_sync_time, the message
    // names that resource, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
