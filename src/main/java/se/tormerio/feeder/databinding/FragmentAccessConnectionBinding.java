/*
 * Holds typed references to the views of the fragment_access_connection layout, whose root is a
 * ConstraintLayout. The fields come in two named groups, my devices and other devices. Each group
 * has a RecyclerView, a title TextView, a second TextView, a nested ConstraintLayout and a
 * divider, and a Guideline and a ProgressBar complete the set. Instances come only from bind,
 * which both inflate methods call. bind looks up all twelve children in field order and throws for
 * the first one missing, so a returned binding never holds a null field.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentAccessConnectionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout looked up by id like any other child. Lookups search the whole
     * tree under the root, so the TextViews below may sit inside it and still be found.
     */
    @NonNull
    public final ConstraintLayout connectionsToMyDevicesEmpty;

    @NonNull
    public final ConstraintLayout connectionsToOtherDevicesEmpty;

    /**
     * Guideline is a View subclass, so it binds like the other children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final View myDevicesDivider;

    @NonNull
    public final View otherDevicesDivider;

    /**
     * Bound whatever its visibility in the layout; bind requires only that a view with this id
     * exists.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The RecyclerViews are only bound here; this class sets no adapter or layout manager on them.
     */
    @NonNull
    public final RecyclerView rvConnectionsToMyDevices;

    @NonNull
    public final RecyclerView rvConnectionsToOtherDevices;

    @NonNull
    public final TextView tvConnectionsToMyDevicesEmpty;

    @NonNull
    public final TextView tvConnectionsToMyDevicesTitle;

    @NonNull
    public final TextView tvConnectionsToOtherDevicesEmpty;

    @NonNull
    public final TextView tvConnectionsToOtherDevicesTitle;

    /**
     * Thirteen parameters: the root first, then the twelve children in the same order as the
     * fields and the lookups in bind.
     */
    private FragmentAccessConnectionBinding(@NonNull final ConstraintLayout rootView,
                                            @NonNull final ConstraintLayout connectionsToMyDevicesEmpty,
                                            @NonNull final ConstraintLayout connectionsToOtherDevicesEmpty,
                                            @NonNull final Guideline guideline,
                                            @NonNull final View myDevicesDivider,
                                            @NonNull final View otherDevicesDivider,
                                            @NonNull final ProgressBar progressBar,
                                            @NonNull final RecyclerView rvConnectionsToMyDevices,
                                            @NonNull final RecyclerView rvConnectionsToOtherDevices,
                                            @NonNull final TextView tvConnectionsToMyDevicesEmpty,
                                            @NonNull final TextView tvConnectionsToMyDevicesTitle,
                                            @NonNull final TextView tvConnectionsToOtherDevicesEmpty,
                                            @NonNull final TextView tvConnectionsToOtherDevicesTitle) {
        this.rootView = rootView;
        this.connectionsToMyDevicesEmpty = connectionsToMyDevicesEmpty;
        this.connectionsToOtherDevicesEmpty = connectionsToOtherDevicesEmpty;
        this.guideline = guideline;
        this.myDevicesDivider = myDevicesDivider;
        this.otherDevicesDivider = otherDevicesDivider;
        this.progressBar = progressBar;
        this.rvConnectionsToMyDevices = rvConnectionsToMyDevices;
        this.rvConnectionsToOtherDevices = rvConnectionsToOtherDevices;
        this.tvConnectionsToMyDevicesEmpty = tvConnectionsToMyDevicesEmpty;
        this.tvConnectionsToMyDevicesTitle = tvConnectionsToMyDevicesTitle;
        this.tvConnectionsToOtherDevicesEmpty = tvConnectionsToOtherDevicesEmpty;
        this.tvConnectionsToOtherDevicesTitle = tvConnectionsToOtherDevicesTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessConnectionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessConnectionBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the root layout params from parent.
        // The method still gets back the layout's own ConstraintLayout for bind.
        View root = inflater.inflate(R.layout.fragment_access_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessConnectionBinding bind(@NonNull final View rootView) {
        int id;
        // Twelve guarded lookups share this label. For example, if every view up to progressBar is
        // found but rvConnectionsToMyDevices is not, the break leaves id at
        // R.id.rvConnectionsToMyDevices and the message names it.
        missingId: {
            id = R.id.connectionsToMyDevicesEmpty;
            ConstraintLayout connectionsToMyDevicesEmpty = ViewBindings.findChildViewById(rootView, id);
            if (connectionsToMyDevicesEmpty == null) {
                break missingId;
            }

            id = R.id.connectionsToOtherDevicesEmpty;
            ConstraintLayout connectionsToOtherDevicesEmpty = ViewBindings.findChildViewById(rootView, id);
            if (connectionsToOtherDevicesEmpty == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.myDevicesDivider;
            View myDevicesDivider = ViewBindings.findChildViewById(rootView, id);
            if (myDevicesDivider == null) {
                break missingId;
            }

            id = R.id.otherDevicesDivider;
            View otherDevicesDivider = ViewBindings.findChildViewById(rootView, id);
            if (otherDevicesDivider == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvConnectionsToMyDevices;
            // The two RecyclerView lookups share a type, so exchanging their ids would compile and
            // bind the lists the wrong way round.
            RecyclerView rvConnectionsToMyDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvConnectionsToMyDevices == null) {
                break missingId;
            }

            id = R.id.rvConnectionsToOtherDevices;
            RecyclerView rvConnectionsToOtherDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvConnectionsToOtherDevices == null) {
                break missingId;
            }

            id = R.id.tvConnectionsToMyDevicesEmpty;
            TextView tvConnectionsToMyDevicesEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionsToMyDevicesEmpty == null) {
                break missingId;
            }

            id = R.id.tvConnectionsToMyDevicesTitle;
            TextView tvConnectionsToMyDevicesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionsToMyDevicesTitle == null) {
                break missingId;
            }

            id = R.id.tvConnectionsToOtherDevicesEmpty;
            TextView tvConnectionsToOtherDevicesEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionsToOtherDevicesEmpty == null) {
                break missingId;
            }

            id = R.id.tvConnectionsToOtherDevicesTitle;
            TextView tvConnectionsToOtherDevicesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectionsToOtherDevicesTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Many arguments share a type, so a
            // misplaced one would still compile.
            return new FragmentAccessConnectionBinding((ConstraintLayout) rootView,
                    connectionsToMyDevicesEmpty, connectionsToOtherDevicesEmpty, guideline, myDevicesDivider,
                    otherDevicesDivider, progressBar, rvConnectionsToMyDevices, rvConnectionsToOtherDevices,
                    tvConnectionsToMyDevicesEmpty, tvConnectionsToMyDevicesTitle,
                    tvConnectionsToOtherDevicesEmpty, tvConnectionsToOtherDevicesTitle);
        }
        // Runs only after a break, since the successful path returns inside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
