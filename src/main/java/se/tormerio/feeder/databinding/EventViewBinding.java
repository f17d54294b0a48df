/*
 * Binds the event_view layout: a FrameLayout root with a single EventView child whose id is event.
 * Either inflate method, or a direct call to bind on an existing root, yields a binding only when
 * that child is found.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.EventView;

public final class EventViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EventView event;

    private EventViewBinding(@NonNull final FrameLayout rootView,
                             @NonNull final EventView event) {
        this.rootView = rootView;
        this.event = event;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        // Returns the FrameLayout itself, not parent, because attachToRoot is false.
        View root = inflater.inflate(R.layout.event_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventViewBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.event;
            // The search covers only views below rootView, so the EventView must sit inside the
            // FrameLayout rather than be the root.
            EventView event = ViewBindings.findChildViewById(rootView, id);
            if (event == null) {
                break missingId;
            }

            return new EventViewBinding((FrameLayout) rootView, event);
        }
        // With a single lookup, id can only be R.id.event when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
