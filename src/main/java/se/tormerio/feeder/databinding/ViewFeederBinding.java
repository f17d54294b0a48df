/*
 * Binds the brand and model text views and the image view of the view_feeder layout. inflate
 * attaches the layout to a non-null parent and binds the parent as root. bind returns a binding
 * only after all three children are found.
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

public final class ViewFeederBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView model;

  private ViewFeederBinding(@NonNull View rootView, @NonNull TextView brand,
      @NonNull ImageView image, @NonNull TextView model) {
    this.rootView = rootView;
    this.brand = brand;
    this.image = image;
    this.model = model;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeederBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once, since both the inflation into it and the later lookups
    // need it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_feeder, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFeederBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run brand, image, model in that order. A missing image, for example, ends the block
    // with id = R.id.image, and model is not searched.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      // The private constructor is reachable only here, after every lookup has passed.
      return new ViewFeederBinding(rootView, brand, image, model);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
