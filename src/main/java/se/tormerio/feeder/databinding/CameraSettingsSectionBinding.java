/*
 * Wraps the camera_settings_section layout, a LinearLayout with a header, an items container and a
 * bottom separator. inflate loads and optionally attaches the layout, then bind looks up the three
 * children in a fixed order and builds the holder only when all of them are present.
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

public final class CameraSettingsSectionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final View bottomSeparator;

    public final LinearLayout itemsContainer;

    public final TextView sectionHeader;

    private CameraSettingsSectionBinding(LinearLayout rootView, View bottomSeparator,
            LinearLayout itemsContainer, TextView sectionHeader) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.itemsContainer = itemsContainer;
        this.sectionHeader = sectionHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CameraSettingsSectionBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so no container layout parameters apply.
        return inflate(inflater, null, false);
    }

    public static CameraSettingsSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters; adding the root by hand when attachToParent
        // is set requires a non-null parent.
        View root = inflater.inflate(R.layout.camera_settings_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraSettingsSectionBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookup order is bottomSeparator, itemsContainer, sectionHeader. For example,
            // with both itemsContainer and sectionHeader absent, the error names itemsContainer.
            id = R.id.bottomSeparator;
            // Typed as a plain View, so any widget with this id satisfies the lookup.
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            id = R.id.itemsContainer;
            LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemsContainer == null) {
                break missingId;
            }

            id = R.id.sectionHeader;
            TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new CameraSettingsSectionBinding((LinearLayout) rootView, bottomSeparator,
                    itemsContainer, sectionHeader);
        }
        // id still holds the id of the failed lookup, because break skips the remaining
        // assignments.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
