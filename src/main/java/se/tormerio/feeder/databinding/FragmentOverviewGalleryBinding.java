/*
 * Declares the data-binding holder for the overview gallery layout: a SwipeRefreshLayout, a
 * ProgressBar, a RecyclerView and a bindable OverviewGalleryVM slot. Instances come from the
 * static inflate and bind methods, which pass the layout id to ViewDataBinding and cast the
 * result. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 * The view model is stored through setVm, which a concrete subclass implements, and read back
 * through getVm.
 */
package se.tormerio.feeder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryVM;

public abstract class FragmentOverviewGalleryBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout overviewGallerySwipeToRefresh;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView rvOverviewGalleryList;

  /**
   * Holds null until a setVm call stores a model; getVm returns whatever is here unchanged.
   */
  @Bindable
  protected OverviewGalleryVM mVm;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the three view
   * references are stored as given.
   */
  protected FragmentOverviewGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout overviewGallerySwipeToRefresh, ProgressBar progressLoader,
      RecyclerView rvOverviewGalleryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overviewGallerySwipeToRefresh = overviewGallerySwipeToRefresh;
    this.progressLoader = progressLoader;
    this.rvOverviewGalleryList = rvOverviewGalleryList;
  }

  /**
   * Abstract, so storing the model into mVm is left to a concrete subclass.
   */
  public abstract void setVm(@Nullable OverviewGalleryVM vm);

  @Nullable
  public OverviewGalleryVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentOverviewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated form: forwards to the four-argument overload with the default component in
    // place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOverviewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take an explicit binding component. The non-deprecated ones pass
    // DataBindingUtil.getDefaultComponent() in its place.
    return ViewDataBinding.<FragmentOverviewGalleryBinding>inflateInternal(inflater, R.layout.fragment_overview_gallery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached with no container layout
    // parameters.
    return ViewDataBinding.<FragmentOverviewGalleryBinding>inflateInternal(inflater, R.layout.fragment_overview_gallery, null, false, component);
  }

  @NonNull
  public static FragmentOverviewGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOverviewGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against this layout id through ViewDataBinding.bind; the
    // ViewDataBinding it returns is cast to this type.
    return (FragmentOverviewGalleryBinding)bind(component, view, R.layout.fragment_overview_gallery);
  }
}
