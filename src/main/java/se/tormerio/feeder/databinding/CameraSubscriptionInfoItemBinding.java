/*
 * Wraps the camera_subscription_info_item layout, whose ConstraintLayout root holds a header and a
 * value TextView. inflate loads the layout and hands it to bind, which needs both text views and
 * builds the holder only when they are found.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class CameraSubscriptionInfoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView subscriptionInfoHeader;

    public final TextView subscriptionInfoValue;

    private CameraSubscriptionInfoItemBinding(ConstraintLayout rootView,
            TextView subscriptionInfoHeader, TextView subscriptionInfoValue) {
        this.rootView = rootView;
        this.subscriptionInfoHeader = subscriptionInfoHeader;
        this.subscriptionInfoValue = subscriptionInfoValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraSubscriptionInfoItemBinding inflate(LayoutInflater inflater) {
        // Without a parent the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static CameraSubscriptionInfoItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so bind sees the layout root; the root is added to the parent
        // afterwards only if asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.camera_subscription_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraSubscriptionInfoItemBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The header is checked before the value, so if both are missing the error names
            // subscriptionInfoHeader.
            id = R.id.subscriptionInfoHeader;
            TextView subscriptionInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoHeader == null) {
                break missingId;
            }

            id = R.id.subscriptionInfoValue;
            TextView subscriptionInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfoValue == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new CameraSubscriptionInfoItemBinding((ConstraintLayout) rootView,
                    subscriptionInfoHeader, subscriptionInfoValue);
        }
        // id holds the id of the lookup that failed, because break skips the later assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
