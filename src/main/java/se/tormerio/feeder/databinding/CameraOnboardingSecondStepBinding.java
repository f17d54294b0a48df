/*
 * Wraps the camera_onboarding_second_step layout and exposes its makersList RecyclerView. inflate
 * loads the layout and hands it to bind, which checks that the list is present before building the
 * holder.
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

public final class CameraOnboardingSecondStepBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView makersList;

    private CameraOnboardingSecondStepBinding(ConstraintLayout rootView, RecyclerView makersList) {
        this.rootView = rootView;
        this.makersList = makersList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraOnboardingSecondStepBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static CameraOnboardingSecondStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so bind receives the layout root rather than the parent;
        // with attachToParent set, the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.camera_onboarding_second_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraOnboardingSecondStepBinding bind(View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.makersList;
            RecyclerView makersList = ViewBindings.findChildViewById(rootView, id);
            if (makersList == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown.
            return new CameraOnboardingSecondStepBinding((ConstraintLayout) rootView, makersList);
        }
        // The resource name comes from the id of the lookup that failed, since break jumps
        // straight here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
