/*
 * Holds typed references to the image and text views of the view_box layout, so callers reach them
 * without repeated ID lookups. inflate adds the layout's views straight into a parent that must
 * not be null, then binds that parent, so the parent itself becomes the root. bind can also wrap
 * any view that already holds these children. Instances come only from bind, after every child
 * lookup has succeeded, so each public field is non-null.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.tormerio.feeder.R;

public final class ViewBoxBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundOverlay;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView subscriptionWarning;

  private ViewBoxBinding(@NonNull View rootView, @NonNull ImageView background,
      @NonNull ImageView backgroundOverlay, @NonNull TextView displayName, @NonNull TextView info,
      @NonNull ImageView subscriptionWarning) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundOverlay = backgroundOverlay;
    this.displayName = displayName;
    this.info = info;
    this.subscriptionWarning = subscriptionWarning;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the new views to it. Its return
    // value is dropped because bind searches the parent for the children.
    inflater.inflate(R.layout.view_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBoxBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so on a break it holds exactly the ID that came back
    // null. For example, if display_name is missing, background and background_overlay are found
    // first. The break then fires with id set to display_name, and info and subscriptionWarning
    // are never searched.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_overlay;
      ImageView backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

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

      id = R.id.subscriptionWarning;
      ImageView subscriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWarning == null) {
        break missingId;
      }

      return new ViewBoxBinding(rootView, background, backgroundOverlay, displayName, info,
          subscriptionWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
