/*
 * View binding for the action_bar layout, whose root view is itself the Toolbar, so getRoot and
 * actionBar return the same object. inflate reads the layout detached, attaches it only when
 * asked, and then hands the root to bind.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import se.tormerio.feeder.R;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar actionBar;

  private ActionBarBinding(@NonNull final Toolbar rootView, @NonNull final Toolbar actionBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it supply layout params, yet returns the
    // inflated root itself, which bind needs.
    final View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull final View rootView) {
    // Without this check the casts below would accept null and build a binding around no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Toolbar fails here with ClassCastException.
    final Toolbar actionBar = (Toolbar) rootView;
    return new ActionBarBinding((Toolbar) rootView, actionBar);
  }
}
