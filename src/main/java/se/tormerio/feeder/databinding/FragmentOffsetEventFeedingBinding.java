/*
 * Binds the feeding event editor under a RelativeLayout root. It holds an EditText for the offset,
 * a SeekBar and a TextView for the duration, an icon and a title for each, and a delete button.
 * inflate builds the layout and passes its root to bind. bind resolves the eight children in field
 * order and throws a NullPointerException naming the first one missing. Only references are
 * stored; nothing here links the seek bar to the durationS text.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentOffsetEventFeedingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationS;

  @NonNull
  public final SeekBar durationSeekbar;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final EditText offset;

  @NonNull
  public final ImageView offsetIcon;

  @NonNull
  public final TextView offsetTitle;

  private FragmentOffsetEventFeedingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deleteButton, @NonNull ImageView durationIcon, @NonNull TextView durationS,
      @NonNull SeekBar durationSeekbar, @NonNull TextView durationTitle, @NonNull EditText offset,
      @NonNull ImageView offsetIcon, @NonNull TextView offsetTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.durationIcon = durationIcon;
    this.durationS = durationS;
    this.durationSeekbar = durationSeekbar;
    this.durationTitle = durationTitle;
    this.offset = offset;
    this.offsetIcon = offsetIcon;
    this.offsetTitle = offsetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffsetEventFeedingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set. For example, if offset is
    // missing, the five lookups before it succeed and the break leaves id at R.id.offset.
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

      // duration_s and duration_seekbar are separate ids resolved to a TextView and a SeekBar. The
      // result goes into a typed local, so a view of another class under such an id raises
      // ClassCastException instead of the missing-view error.
      id = R.id.duration_s;
      TextView durationS = ViewBindings.findChildViewById(rootView, id);
      if (durationS == null) {
        break missingId;
      }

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

      id = R.id.offset;
      EditText offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.offset_icon;
      ImageView offsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (offsetIcon == null) {
        break missingId;
      }

      id = R.id.offset_title;
      TextView offsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (offsetTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new FragmentOffsetEventFeedingBinding((RelativeLayout) rootView, deleteButton,
          durationIcon, durationS, durationSeekbar, durationTitle, offset, offsetIcon, offsetTitle);
    }
    // Only reached through a break, so id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentOffsetEventFeedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffsetEventFeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offset_event_feeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
