/*
 * Wraps the camera_onboarding_third_step layout and exposes its boxNameList RecyclerView. inflate
 * loads the layout and passes it to bind, which validates that the list exists and fails loudly
 * otherwise.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class CameraOnboardingThirdStepBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView boxNameList;

    private CameraOnboardingThirdStepBinding(ConstraintLayout rootView, RecyclerView boxNameList) {
        this.rootView = rootView;
        this.boxNameList = boxNameList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraOnboardingThirdStepBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root keeps only its own layout parameters.
        return inflate(inflater, null, false);
    }

    public static CameraOnboardingThirdStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is attached by hand
        // afterwards, which means attachToParent with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.camera_onboarding_third_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraOnboardingThirdStepBinding bind(View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.boxNameList;
            RecyclerView boxNameList = ViewBindings.findChildViewById(rootView, id);
            if (boxNameList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new CameraOnboardingThirdStepBinding((ConstraintLayout) rootView, boxNameList);
        }
        // The id at this point is boxNameList's, the only lookup that can break out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
