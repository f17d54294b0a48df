/*
 * Binds the load_more_item layout, a ConstraintLayout root with a single progressText view, either
 * by inflating it or by wrapping an existing root through bind.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class LoadMoreItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressText;

  private LoadMoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressText = progressText;
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, as a View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true, it is added to parent next,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.load_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressText;
      // There is only one required view, so the labelled block has a single exit and a missing
      // progressText is always the id reported.
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new LoadMoreItemBinding((ConstraintLayout) rootView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
