/*
 * Binds the fragment_fixed_event_feeding layout to eight typed child views and its RelativeLayout
 * root. inflate turns the layout into views and forwards the root to bind, which looks up each id
 * in turn, from delete_button through time_title, and constructs the binding only if every lookup
 * succeeds. The first absent id stops the search and is reported in a NullPointerException, so a
 * caller gets either a fully populated binding or none.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentFixedEventFeedingBinding {
  private final RelativeLayout rootView;

  public final Button deleteButton;

  public final ImageView durationIcon;

  public final TextView durationS;

  public final SeekBar durationSeekbar;

  public final TextView durationTitle;

  public final EditText time;

  public final ImageView timeIcon;

  public final TextView timeTitle;

  private FragmentFixedEventFeedingBinding(RelativeLayout rootView, Button deleteButton,
      ImageView durationIcon, TextView durationS, SeekBar durationSeekbar, TextView durationTitle,
      EditText time, ImageView timeIcon, TextView timeTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.durationIcon = durationIcon;
    this.durationS = durationS;
    this.durationSeekbar = durationSeekbar;
    this.durationTitle = durationTitle;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeTitle = timeTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFixedEventFeedingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFixedEventFeedingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false at inflation, so the inflater returns the layout's own root,
    // which bind needs; adding it to parent happens afterwards, and only when asked.
    View root = inflater.inflate(R.layout.fragment_fixed_event_feeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFixedEventFeedingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.duration_icon;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.duration_s;
      TextView durationS = ViewBindings.findChildViewById(rootView, id);
      if (durationS == null) {
        break missingId;
      }

      // Each lookup is generic, so the declared type here, SeekBar, decides the cast; a view of
      // another class under this id would fail with ClassCastException.
      id = R.id.duration_seekbar;
      SeekBar durationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (durationSeekbar == null) {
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

      // All eight views are non-null at this point; the root must be a RelativeLayout or the cast
      // throws.
      return new FragmentFixedEventFeedingBinding((RelativeLayout) rootView, deleteButton,
          durationIcon, durationS, durationSeekbar, durationTitle, time, timeIcon, timeTitle);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
