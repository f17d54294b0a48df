/*
 * View binding for activity_access_share. inflate reads the layout detached, optionally adds it to
 * the parent, then passes it to bind, which looks up the pager, progress bar, tab layout and
 * toolbar container under a ConstraintLayout root. The included toolbar gets its own
 * ActionBarBinding, nested as a field here. If any required view is absent, bind throws a
 * NullPointerException naming that view's resource instead of returning a partial binding.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import se.tormerio.feeder.R;

public final class ActivityAccessShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ActionBarBinding toolbarContainer;

  private ActivityAccessShareBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ViewPager2 pager, @NonNull final ProgressBar progressBar,
      @NonNull final TabLayout tabLayout, @NonNull final ActionBarBinding toolbarContainer) {
    this.rootView = rootView;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessShareBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessShareBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_access_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessShareBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // still naming the view that was missing; only a complete set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.pager;
      final ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      final View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The included view is bound as a Toolbar root, so whatever sits under toolbarContainer must
      // be a Toolbar or this throws ClassCastException.
      final ActionBarBinding binding_toolbarContainer = ActionBarBinding.bind(toolbarContainer);

      // The root is cast only after all four lookups succeed, so a root of the wrong type is
      // reported after, not before, missing children.
      return new ActivityAccessShareBinding((ConstraintLayout) rootView, pager, progressBar,
          tabLayout, binding_toolbarContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // pager yields a message ending in id/pager.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
