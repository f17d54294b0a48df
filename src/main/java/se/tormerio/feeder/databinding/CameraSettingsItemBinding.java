/*
 * Wraps the camera_settings_item layout, a LinearLayout holding a header and a description
 * TextView. inflate loads the layout and passes it to bind, which requires both text views and
 * throws if either is absent.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class CameraSettingsItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView settingsDescription;

    public final TextView settingsHeader;

    private CameraSettingsItemBinding(LinearLayout rootView, TextView settingsDescription,
            TextView settingsHeader) {
        this.rootView = rootView;
        this.settingsDescription = settingsDescription;
        this.settingsHeader = settingsHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CameraSettingsItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static CameraSettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false, so bind receives the layout root; when attachToParent is true
        // the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.camera_settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraSettingsItemBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The description is looked up before the header; if both are missing, only
            // settingsDescription is named, because the break happens before id is reassigned.
            id = R.id.settingsDescription;
            TextView settingsDescription = ViewBindings.findChildViewById(rootView, id);
            if (settingsDescription == null) {
                break missingId;
            }

            id = R.id.settingsHeader;
            TextView settingsHeader = ViewBindings.findChildViewById(rootView, id);
            if (settingsHeader == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException.
            return new CameraSettingsItemBinding((LinearLayout) rootView, settingsDescription,
                    settingsHeader);
        }
        // id holds whichever lookup failed, since break skips the later assignments.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
