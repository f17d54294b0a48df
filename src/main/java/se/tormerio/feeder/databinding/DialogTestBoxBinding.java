/*
 * Wraps the dialog_test_box layout, whose root is a ScrollView, without holding any child views.
 * Both inflate methods end in bind, which only checks the root for null and casts it.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.tormerio.feeder.R;

public final class DialogTestBoxBinding {
    @NonNull
    private final ScrollView rootView;

    private DialogTestBoxBinding(@NonNull final ScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTestBoxBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTestBoxBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_test_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTestBoxBinding bind(@NonNull final View rootView) {
        // This is the only check bind makes, since there are no child ids to look up. A null root
        // fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any non-null root that is not a ScrollView throws ClassCastException at this cast.
        return new DialogTestBoxBinding((ScrollView) rootView);
    }
}
