/*
 * Binds the camera_onboarding_fifth_step layout, a ConstraintLayout root holding one RecyclerView
 * with id subscriptionList. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds the list or throws NullPointerException with the id's resource name; the resulting
 * binding keeps both views in final fields.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

/**
 * The type Camera onboarding fifth step binding.
 */
public final class CameraOnboardingFifthStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView subscriptionList;

  private CameraOnboardingFifthStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView subscriptionList) {
    this.rootView = rootView;
    this.subscriptionList = subscriptionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraOnboardingFifthStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOnboardingFifthStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching is done explicitly
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_onboarding_fifth_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraOnboardingFifthStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is searched among the root's descendants; a null result means the layout has no
      // view with this id.
      id = R.id.subscriptionList;
      RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new CameraOnboardingFifthStepBinding((ConstraintLayout) rootView, subscriptionList);
    }
    // subscriptionList is the only id tried, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
