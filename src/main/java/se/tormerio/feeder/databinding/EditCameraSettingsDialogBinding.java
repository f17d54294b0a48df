/*
 * Binds the edit_camera_settings_dialog layout. Its ConstraintLayout root holds a key TextView, a
 * value TextInputEditText, a valueWrapper TextInputLayout, and cancel and save Buttons. Callers
 * inflate the layout or pass an existing root to bind. bind looks up the five views and returns a
 * binding holding all of them, or throws for the first one missing.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.tormerio.feeder.R;

public final class EditCameraSettingsDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView key;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextInputEditText value;

    @NonNull
    public final TextInputLayout valueWrapper;

    private EditCameraSettingsDialogBinding(@NonNull final ConstraintLayout rootView,
                                            @NonNull final Button cancelButton,
                                            @NonNull final TextView key,
                                            @NonNull final Button saveButton,
                                            @NonNull final TextInputEditText value,
                                            @NonNull final TextInputLayout valueWrapper) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.key = key;
        this.saveButton = saveButton;
        this.value = value;
        this.valueWrapper = valueWrapper;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditCameraSettingsDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Convenience overload with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditCameraSettingsDialogBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // At this point parent, when given, only shapes the root's layout params. Attaching, if
        // asked for, happens through addView below.
        View root = inflater.inflate(R.layout.edit_camera_settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditCameraSettingsDialogBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in field order, and each one stops at the first null. So a layout missing
        // both key and value reports only key.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.key;
            TextView key = ViewBindings.findChildViewById(rootView, id);
            if (key == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // findChildViewById searches beneath rootView, so the view with this id must be a
            // descendant, not the root itself.
            id = R.id.value;
            TextInputEditText value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.valueWrapper;
            TextInputLayout valueWrapper = ViewBindings.findChildViewById(rootView, id);
            if (valueWrapper == null) {
                break missingId;
            }

            // Casts the root; a layout whose top view is not a ConstraintLayout fails here.
            return new EditCameraSettingsDialogBinding((ConstraintLayout) rootView, cancelButton, key, saveButton,
                    value, valueWrapper);
        }
        // Builds the message from the resource name of whichever id was last assigned before the
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
