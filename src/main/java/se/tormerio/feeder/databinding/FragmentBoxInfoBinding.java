/*
 * Binds the children of the fragment_box_info layout, a ScrollView root holding description,
 * location and picture labels and titles plus a feeder image, to typed final fields. The inflate
 * overloads inflate the layout and pass its root to bind; bind can also be called on a root
 * inflated elsewhere. bind checks each id in turn and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * Nine public child fields plus the private root, all set once by the private constructor, which
 * only bind calls after every lookup has found its view.
 */
public final class FragmentBoxInfoBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionLabel;

  @NonNull
  public final TextView descriptionTitle;

  @NonNull
  public final ImageView feederImage;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final RelativeLayout locationLabel;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final LinearLayout pictureLabel;

  @NonNull
  public final TextView pictureTitle;

  private FragmentBoxInfoBinding(@NonNull ScrollView rootView, @NonNull TextView description,
      @NonNull LinearLayout descriptionLabel, @NonNull TextView descriptionTitle,
      @NonNull ImageView feederImage, @NonNull TextView locationDescription,
      @NonNull RelativeLayout locationLabel, @NonNull TextView locationTitle,
      @NonNull LinearLayout pictureLabel, @NonNull TextView pictureTitle) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLabel = descriptionLabel;
    this.descriptionTitle = descriptionTitle;
    this.feederImage = feederImage;
    this.locationDescription = locationDescription;
    this.locationLabel = locationLabel;
    this.locationTitle = locationTitle;
    this.pictureLabel = pictureLabel;
    this.pictureTitle = pictureTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootScrollView();
  }

  @NonNull
  public ScrollView getRootScrollView() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so no layout parameters from a container
   * and no attachment.
   */
  @NonNull
  public static FragmentBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the missing view for
    // the message below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_label;
      LinearLayout descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.feeder_image;
      ImageView feederImage = ViewBindings.findChildViewById(rootView, id);
      if (feederImage == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_label;
      // Typed as RelativeLayout; a view of another class under location_label fails this
      // assignment with ClassCastException rather than being reported as missing.
      RelativeLayout locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.picture_label;
      LinearLayout pictureLabel = ViewBindings.findChildViewById(rootView, id);
      if (pictureLabel == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, once all lookups have succeeded; a root of
      // another class throws ClassCastException at this point.
      return new FragmentBoxInfoBinding((ScrollView) rootView, description, descriptionLabel,
          descriptionTitle, feederImage, locationDescription, locationLabel, locationTitle,
          pictureLabel, pictureTitle);
    }
    // Reached only through a break; the id is converted to its resource name so the exception
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
