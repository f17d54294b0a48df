/*
 * Binds a LoadingFragment's progressBar and retryButton from the inflated layout and routes retry
 * taps to the fragment's retry method. unbind clears both fields and the listener, and a second
 * unbind call throws.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  private View retryClickable;

  @UiThread
  public LoadingFragment_ViewBinding(final LoadingFragment target, View source) {
    this.target = target;

    View view;
    // progressBar has no click handler, so it is looked up and cast in one step and no reference
    // to it is kept here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retryButton' and method 'retry'");
    target.retryButton = Utils.castView(view, R.id.retry, "field 'retryButton'", Button.class);
    retryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // A null target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.retryButton = null;

    retryClickable.setOnClickListener(null);
    retryClickable = null;
  }
}
