/*
 * Looks up SelectFeederFragment's list, spinner and retry button under a source view, assigns them
 * to the fragment, and routes retry clicks to getFeeders. unbind clears those fields and the click
 * listener, and throws if it is called a second time.
 */
package se.tormerio.feeder.ui.box;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class SelectFeederFragment_ViewBinding implements Unbinder {
  private SelectFeederFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been nulled.
   */
  private View retryButtonView;

  public SelectFeederFragment_ViewBinding(final SelectFeederFragment target, View source) {
    this.target = target;

    View view;
    target.feedersView = Utils.findRequiredViewAsType(source, R.id.feeder_recycler, "field 'feedersView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'retryButton' and method 'getFeeders'");
    target.retryButton = Utils.castView(view, R.id.retry_button, "field 'retryButton'", Button.class);
    retryButtonView = view;
    // The debounced listener drops rapid repeat taps, so a burst of taps posts a single
    // GetFeedersEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFeeders();
      }
    });
  }

  @Override
  public void unbind() {
    SelectFeederFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedersView = null;
    target.progressBar = null;
    target.retryButton = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
