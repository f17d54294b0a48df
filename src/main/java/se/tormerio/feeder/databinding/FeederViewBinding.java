/*
 * Binds the feeder_view layout: a FrameLayout root wrapping one FeederView with id feeder. Both
 * inflate forms delegate to bind, which finds that child and throws if it is absent.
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
import se.tormerio.feeder.ui.view.FeederView;

public final class FeederViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child view held; bind assigns it only after its lookup returns non-null.
     */
    @NonNull
    public final FeederView feeder;

    private FeederViewBinding(@NonNull final FrameLayout rootView,
                              @NonNull final FeederView feeder) {
        this.rootView = rootView;
        this.feeder = feeder;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeederViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeederViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        View root = inflater.inflate(R.layout.feeder_view, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeederViewBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.feeder;
            // The result is cast to FeederView at assignment. A view with id feeder of another
            // type throws ClassCastException instead of reaching the null check.
            FeederView feeder = ViewBindings.findChildViewById(rootView, id);
            if (feeder == null) {
                break missingId;
            }

            // getRoot later returns this same cast FrameLayout.
            return new FeederViewBinding((FrameLayout) rootView, feeder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
