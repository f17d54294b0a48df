/*
 * Binds the display_name and info text views and the middle view of the view_box_light layout.
 * inflate adds the layout into a parent that must not be null and binds that parent as the root,
 * so getRoot returns the caller's own container. Fields are set only after all three lookups
 * succeed.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.tormerio.feeder.R;

public final class ViewBoxLightBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView info;

  /**
   * middle is typed as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View middle;

  private ViewBoxLightBinding(@NonNull View rootView, @NonNull TextView displayName,
      @NonNull TextView info, @NonNull View middle) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.info = info;
    this.middle = middle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoxLightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_box_light, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBoxLightBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // If a lookup returns null, the break leaves id at that view's ID. getResourceName turns it
    // into a full resource name for the exception message.
    missingId: {
      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      return new ViewBoxLightBinding(rootView, displayName, info, middle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
