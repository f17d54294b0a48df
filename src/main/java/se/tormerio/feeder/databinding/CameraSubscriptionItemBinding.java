/*
 * Wraps the camera_subscription_item layout, whose ConstraintLayout root holds a more icon, a
 * radio button used as a selection indicator, and description and price text views. inflate loads
 * the layout, optionally attaches it, and always finishes in bind. bind looks up all four children
 * in a fixed order and builds the holder only if every one is found; otherwise it throws and names
 * the first missing id.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class CameraSubscriptionItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView moreIcon;

    public final RadioButton selectionIndicator;

    public final TextView subscriptionDescription;

    public final TextView subscriptionPrice;

    private CameraSubscriptionItemBinding(ConstraintLayout rootView, ImageView moreIcon,
            RadioButton selectionIndicator, TextView subscriptionDescription,
            TextView subscriptionPrice) {
        this.rootView = rootView;
        this.moreIcon = moreIcon;
        this.selectionIndicator = selectionIndicator;
        this.subscriptionDescription = subscriptionDescription;
        this.subscriptionPrice = subscriptionPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraSubscriptionItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    public static CameraSubscriptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so bind receives the layout root; when attachToParent is
        // true the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.camera_subscription_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraSubscriptionItemBinding bind(View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookup order is moreIcon, selectionIndicator, subscriptionDescription,
            // subscriptionPrice. For example, with only subscriptionPrice present, the error names
            // moreIcon, because the first break ends the block before id changes again.
            id = R.id.moreIcon;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.selectionIndicator;
            // Found by id and returned with the RadioButton type, so the view with this id has to
            // be a RadioButton.
            RadioButton selectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectionIndicator == null) {
                break missingId;
            }

            id = R.id.subscriptionDescription;
            TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionDescription == null) {
                break missingId;
            }

            id = R.id.subscriptionPrice;
            TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPrice == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a layout with a different root
            // type throws ClassCastException.
            return new CameraSubscriptionItemBinding((ConstraintLayout) rootView, moreIcon,
                    selectionIndicator, subscriptionDescription, subscriptionPrice);
        }
        // id still holds the id of the failed lookup, since break skips all later assignments.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
