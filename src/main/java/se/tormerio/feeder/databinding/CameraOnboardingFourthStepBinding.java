/*
 * Wraps the camera_onboarding_fourth_step layout, whose root is a ConstraintLayout, and exposes
 * its mapFragment FrameLayout as a typed field. Both inflate variants end in bind, which also
 * serves a view that was inflated elsewhere.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class CameraOnboardingFourthStepBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout mapFragment;

    private CameraOnboardingFourthStepBinding(ConstraintLayout rootView, FrameLayout mapFragment) {
        this.rootView = rootView;
        this.mapFragment = mapFragment;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraOnboardingFourthStepBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static CameraOnboardingFourthStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false, so the returned view is the layout root itself and the
        // parent only supplies layout parameters; adding it by hand when asked requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.camera_onboarding_fourth_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraOnboardingFourthStepBinding bind(View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.mapFragment;
            FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CameraOnboardingFourthStepBinding((ConstraintLayout) rootView, mapFragment);
        }
        // id still holds the id of the failed lookup, because break skips everything after it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
