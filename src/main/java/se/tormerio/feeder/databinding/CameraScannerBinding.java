/*
 * Wraps the camera_scanner layout and exposes the CameraView from the com.otaliastudios.cameraview
 * library as a typed field. inflate loads the layout, optionally attaches it, and always ends in
 * bind, which checks the camera view is present.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class CameraScannerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final com.otaliastudios.cameraview.CameraView cameraView;

    private CameraScannerBinding(ConstraintLayout rootView,
            com.otaliastudios.cameraview.CameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraScannerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters apply.
        return inflate(inflater, null, false);
    }

    public static CameraScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root; it is added to
        // the parent only when requested, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.camera_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraScannerBinding bind(View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cameraView;
            com.otaliastudios.cameraview.CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type throws here.
            return new CameraScannerBinding((ConstraintLayout) rootView, cameraView);
        }
        // Reached only when cameraView was not found; id names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
