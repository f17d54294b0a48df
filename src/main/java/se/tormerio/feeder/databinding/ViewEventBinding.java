/*
 * Binds the two icons, the duration and title texts and the on/off Switch of the view_event
 * layout. inflate adds the layout into a parent that must not be null and binds that parent. bind
 * checks five IDs in order and throws on the first one that is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.tormerio.feeder.R;

public final class ViewEventBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView astroIcon;

  @NonNull
  public final TextView duration;

  /**
   * enabled is an android.widget.Switch. A view with this ID of another class makes bind throw
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final Switch enabled;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ViewEventBinding(@NonNull View rootView, @NonNull ImageView astroIcon,
      @NonNull TextView duration, @NonNull Switch enabled, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.astroIcon = astroIcon;
    this.duration = duration;
    this.enabled = enabled;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The return value is not used: the layout's views join parent, and getRoot later returns
    // parent itself.
    inflater.inflate(R.layout.view_event, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEventBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // astroIcon is checked first, so if both it and title are missing, only astroIcon is named
      // in the exception.
      id = R.id.astroIcon;
      ImageView astroIcon = ViewBindings.findChildViewById(rootView, id);
      if (astroIcon == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.enabled;
      Switch enabled = ViewBindings.findChildViewById(rootView, id);
      if (enabled == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewEventBinding(rootView, astroIcon, duration, enabled, icon, title);
    }
    // The NullPointerException carries the resource name. An ID that the resources cannot resolve
    // would instead make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
