/*
 * Binds the ngcamera_image_overview layout, a ConstraintLayout with a Guideline and a left and a
 * right pane, each pane a view tree with its own binding class. bind finds each pane's root view
 * and immediately binds it with the matching pane class, so the result exposes nested bindings
 * rather than raw views. Checks run left pane, guideline, then right pane, and a nested bind that
 * throws stops the sequence.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class NgcameraImageOverviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found at left_pane.
   */
  @NonNull
  public final NgCameraStatusOverviewPaneBinding leftPane;

  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final NgCameraImageOverviewPaneBinding rightPane;

  private NgcameraImageOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NgCameraStatusOverviewPaneBinding leftPane, @NonNull Guideline middleGuide,
      @NonNull NgCameraImageOverviewPaneBinding rightPane) {
    this.rootView = rootView;
    this.leftPane = leftPane;
    this.middleGuide = middleGuide;
    this.rightPane = rightPane;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NgcameraImageOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgcameraImageOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ngcamera_image_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgcameraImageOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.left_pane;
      // Looked up as a plain View; the nested bind then checks its three children and casts it to
      // ConstraintLayout.
      View leftPane = ViewBindings.findChildViewById(rootView, id);
      if (leftPane == null) {
        break missingId;
      }
      // A missing child inside the left pane throws from this call with the pane's own message,
      // before middleGuide or right_pane is looked up.
      NgCameraStatusOverviewPaneBinding binding_leftPane = NgCameraStatusOverviewPaneBinding.bind(leftPane);

      id = R.id.middleGuide;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = R.id.right_pane;
      View rightPane = ViewBindings.findChildViewById(rootView, id);
      if (rightPane == null) {
        break missingId;
      }
      // Bound with NgCameraImageOverviewPaneBinding, while the left pane uses the status pane
      // class, even though both look up the same three ids.
      NgCameraImageOverviewPaneBinding binding_rightPane = NgCameraImageOverviewPaneBinding.bind(rightPane);

      return new NgcameraImageOverviewBinding((ConstraintLayout) rootView, binding_leftPane,
          middleGuide, binding_rightPane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
