/*
 * Binds the new_camera_settings_section layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, holding a header text, a LinearLayout container for items and a bottom
 * separator. inflate builds the tree and calls bind. bind finds the three children in order and
 * throws for the first one that is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class NewCameraSettingsSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView sectionHeader;

  private NewCameraSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull LinearLayout itemsContainer,
      @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.itemsContainer = itemsContainer;
    this.sectionHeader = sectionHeader;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Typed LinearLayout to match the root of this layout; getRoot returns the same object as a
   * View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NewCameraSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCameraSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is added to it depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.new_camera_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCameraSettingsSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomSeparator;
      // bottomSeparator is typed as plain View, so any view class with this id passes the lookup.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      // The items container must itself be a LinearLayout; another class at this id throws
      // ClassCastException on assignment.
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // Casts to LinearLayout, so a bound root of another type throws ClassCastException.
      return new NewCameraSettingsSectionBinding((LinearLayout) rootView, bottomSeparator,
          itemsContainer, sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
