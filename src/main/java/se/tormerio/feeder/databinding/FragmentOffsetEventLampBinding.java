/*
 * Binds the lamp event editor under a RelativeLayout root. It is laid out like the feeding editor,
 * but has an EditText, durationHMS, in place of the seek bar and its value label. inflate builds
 * the layout and hands its root to bind. bind resolves seven children in field order and throws a
 * NullPointerException naming the first missing id. The fields are final references into that one
 * view tree.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentOffsetEventLampBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final EditText durationHMS;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final EditText offset;

  @NonNull
  public final ImageView offsetIcon;

  @NonNull
  public final TextView offsetTitle;

  private FragmentOffsetEventLampBinding(@NonNull RelativeLayout rootView,
      @NonNull Button deleteButton, @NonNull EditText durationHMS, @NonNull ImageView durationIcon,
      @NonNull TextView durationTitle, @NonNull EditText offset, @NonNull ImageView offsetIcon,
      @NonNull TextView offsetTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.durationHMS = durationHMS;
    this.durationIcon = durationIcon;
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
  public static FragmentOffsetEventLampBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the id searched for. duration_h_m_s is checked
    // second, so a layout lacking both it and offset reports duration_h_m_s.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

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

      // R.id.offset and R.id.delete_button are also looked up by the feeding binding. Here they
      // are searched for only under this rootView, so the same ids in another tree do not
      // interfere.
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

      // The root must be a RelativeLayout; the cast throws ClassCastException for any other type.
      return new FragmentOffsetEventLampBinding((RelativeLayout) rootView, deleteButton,
          durationHMS, durationIcon, durationTitle, offset, offsetIcon, offsetTitle);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentOffsetEventLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffsetEventLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a parent only contributes layout parameters; the addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offset_event_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
