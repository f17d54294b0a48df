/*
 * Binds the new-box feeder layout, a FrameLayout holding a RecyclerView, a progress bar and a
 * retry button. inflate builds the layout and passes its root to bind. bind finds the three
 * children in the order recycler, progress bar, retry button, and throws a NullPointerException
 * naming the first one it cannot find. The fields are final, so a binding keeps pointing at the
 * views of the tree it was bound to.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;

public final class FragmentNewBoxFeederBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView feederRecycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  private FragmentNewBoxFeederBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView feederRecycler, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.feederRecycler = feederRecycler;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBoxFeederBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just searched. For example, a
    // layout lacking retry_button leaves id at R.id.retry_button for the message below.
    missingId: {
      id = R.id.feeder_recycler;
      RecyclerView feederRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feederRecycler == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout, else it throws ClassCastException.
      return new FragmentNewBoxFeederBinding((FrameLayout) rootView, feederRecycler, progressBar,
          retryButton);
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNewBoxFeederBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBoxFeederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only lends layout parameters; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_box_feeder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
