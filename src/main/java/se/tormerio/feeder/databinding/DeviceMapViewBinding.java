/*
 * Exposes the seven required children of the device_map_view layout through one holder with a
 * ConstraintLayout root: text views, two AppCompat image views, a separator, a Group and a
 * Barrier. inflate creates the tree and hands it to bind, and bind can also wrap a tree that is
 * already inflated. The lookups run in a fixed order and the first one that returns null ends the
 * block, so a holder is built only when every child exists; otherwise the missing ID is reported
 * by name.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class DeviceMapViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group helper that applies its visibility to the views it references.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final AppCompatImageView helpIcon;

  /**
   * Typed as plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * A Barrier is a ConstraintLayout helper placed from the views it references; it is still a
   * required child here.
   */
  @NonNull
  public final Barrier topBarrier;

  private DeviceMapViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group bottomGroup,
      @NonNull TextView bottomText, @NonNull TextView displayName,
      @NonNull AppCompatImageView helpIcon, @NonNull View separator,
      @NonNull AppCompatImageView statusIcon, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.bottomText = bottomText;
    this.displayName = displayName;
    this.helpIcon = helpIcon;
    this.separator = separator;
    this.statusIcon = statusIcon;
    this.topBarrier = topBarrier;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.device_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMapViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // With more than one child missing, only the earliest in this order is named: missing both
      // bottomText and topBarrier reports bottomText.
      id = R.id.bottomGroup;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new DeviceMapViewBinding((ConstraintLayout) rootView, bottomGroup, bottomText,
          displayName, helpIcon, separator, statusIcon, topBarrier);
    }
    // id still holds the ID whose lookup returned null, turned here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
