/*
 * Wraps the overview gallery action bar layout and holds typed references to its root
 * ConstraintLayout, a Guideline, an icon and four text views. Callers can call inflate, which
 * inflates the layout and passes the result to bind, or call bind on a view already inflated from
 * that layout. bind looks up each child by ID in a fixed order and throws on the first one that is
 * absent, so every public field is non-null once an instance exists. The private constructor sets
 * all fields once, and they never change afterward.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class OverviewGalleryActionBarBinding {
  /**
   * Same object as actionBar: bind casts the given root view to ConstraintLayout and passes it for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final Guideline horizontalGuidleine;

  @NonNull
  public final ImageView ivToolbarIcon;

  @NonNull
  public final TextView tvToolbarMiddleSubtitle;

  @NonNull
  public final TextView tvToolbarMiddleTitle;

  @NonNull
  public final TextView tvToolbarOptions;

  @NonNull
  public final TextView tvToolbarTitle;

  private OverviewGalleryActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull Guideline horizontalGuidleine,
      @NonNull ImageView ivToolbarIcon, @NonNull TextView tvToolbarMiddleSubtitle,
      @NonNull TextView tvToolbarMiddleTitle, @NonNull TextView tvToolbarOptions,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.horizontalGuidleine = horizontalGuidleine;
    this.ivToolbarIcon = ivToolbarIcon;
    this.tvToolbarMiddleSubtitle = tvToolbarMiddleSubtitle;
    this.tvToolbarMiddleTitle = tvToolbarMiddleTitle;
    this.tvToolbarOptions = tvToolbarOptions;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewGalleryActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewGalleryActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which keeps root castable to ConstraintLayout in bind. Attaching is then done by
    // hand, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.overview_gallery_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewGalleryActionBarBinding bind(@NonNull View rootView) {
    ConstraintLayout overviewActionBarConstraintLayout = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so the code after the block can name it. For example, if ivToolbarIcon is absent, the
    // three later lookups never run and the message names ivToolbarIcon.
    missingId: {
      id = R.id.horizontalGuidleine;
      Guideline horizontalGuidleine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidleine == null) {
        break missingId;
      }

      id = R.id.ivToolbarIcon;
      ImageView ivToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarIcon == null) {
        break missingId;
      }

      id = R.id.tvToolbarMiddleSubtitle;
      TextView tvToolbarMiddleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarMiddleSubtitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarMiddleTitle;
      TextView tvToolbarMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarOptions;
      TextView tvToolbarOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarOptions == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new OverviewGalleryActionBarBinding((ConstraintLayout) rootView,
          overviewActionBarConstraintLayout, horizontalGuidleine, ivToolbarIcon,
          tvToolbarMiddleSubtitle, tvToolbarMiddleTitle, tvToolbarOptions, tvToolbarTitle);
    }
    // getResourceName turns the int ID back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
