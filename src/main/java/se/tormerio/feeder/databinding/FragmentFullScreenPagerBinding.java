/*
 * Binds the fragment_full_screen_pager layout, holding its ConstraintLayout root and the single
 * required ViewPager2; inflate creates the views, and bind finds the pager or throws a
 * NullPointerException naming its id.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import se.tormerio.feeder.R;

public final class FragmentFullScreenPagerBinding {
  private final ConstraintLayout rootView;

  public final ViewPager2 imagesViewPager;

  private FragmentFullScreenPagerBinding(ConstraintLayout rootView, ViewPager2 imagesViewPager) {
    this.rootView = rootView;
    this.imagesViewPager = imagesViewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFullScreenPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFullScreenPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is then called on it;
    // inflate(inflater) never attaches.
    View root = inflater.inflate(R.layout.fragment_full_screen_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFullScreenPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imagesViewPager;
      ViewPager2 imagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imagesViewPager == null) {
        break missingId;
      }

      // Reached only when the pager was found; a root other than ConstraintLayout makes the cast
      // throw.
      return new FragmentFullScreenPagerBinding((ConstraintLayout) rootView, imagesViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
