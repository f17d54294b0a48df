/*
 * Binds the box_map_info_window layout, whose RelativeLayout root must contain a BoxView with id
 * box. The inflate overloads inflate the layout, optionally add it to a parent, and hand the root
 * to bind. bind performs the single lookup and throws NullPointerException naming the id when the
 * BoxView is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.BoxView;

/**
 * The type Box map info window binding.
 */
public final class BoxMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoxView box;

  private BoxMapInfoWindowBinding(@NonNull RelativeLayout rootView, @NonNull BoxView box) {
    this.rootView = rootView;
    this.box = box;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout parameters
    // from it and still return the inflated root. parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.box_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxMapInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box;
      BoxView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new BoxMapInfoWindowBinding((RelativeLayout) rootView, box);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
