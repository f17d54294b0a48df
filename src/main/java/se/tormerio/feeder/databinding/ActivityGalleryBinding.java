/*
 * Binds the gallery layout, whose ConstraintLayout root holds a fragment holder and a toolbar kept
 * as a nested ActionBarBinding. Both inflate overloads end in bind, which finds each child by ID
 * and either returns an instance with final references or throws naming the first missing one.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final ActionBarBinding toolbarContainer;

  private ActivityGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentHolder, @NonNull ActionBarBinding toolbarContainer) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind receives the layout root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ActionBarBinding binding_toolbarContainer = ActionBarBinding.bind(toolbarContainer);

      return new ActivityGalleryBinding((ConstraintLayout) rootView, fragmentHolder,
          binding_toolbarContainer);
    }
    // Reached only by a break; the ID's package:type/entry resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
