/*
 * View binding for activity_box, whose root is a DrawerLayout holding a FrameLayout container, a
 * NavigationView and a SplitToolbar at the bottom. inflate reads the layout detached, adds it to
 * the parent only on request, and hands the root to bind. bind resolves each child in turn and
 * throws a NullPointerException naming the first id it cannot find.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.SplitToolbar;
import se.tormerio.feeder.ui.view.NavigationView;

public final class ActivityBoxBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final SplitToolbar toolbarBottom;

  private ActivityBoxBinding(@NonNull final DrawerLayout rootView,
      @NonNull final FrameLayout container, @NonNull final DrawerLayout drawerLayout,
      @NonNull final NavigationView navigation, @NonNull final SplitToolbar toolbarBottom) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.navigation = navigation;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order container, navigation, toolbar_bottom; the first null breaks out
    // with id still naming that view, so later ones are not checked.
    missingId: {
      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is the root itself rather than a looked-up child, so drawerLayout and getRoot
      // return the same object; a root of another type throws ClassCastException here.
      final DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation;
      final NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The layout id toolbar_bottom backs the field toolbarBottom.
      id = R.id.toolbar_bottom;
      final SplitToolbar toolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottom == null) {
        break missingId;
      }

      return new ActivityBoxBinding((DrawerLayout) rootView, container, drawerLayout, navigation,
          toolbarBottom);
    }
    // For example, a layout lacking the navigation view produces "Missing required view with ID: "
    // followed by a resource name ending in id/navigation.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
