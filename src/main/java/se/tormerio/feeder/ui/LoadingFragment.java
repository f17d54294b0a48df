/*
 * Shows either a progress bar or a retry button, and turns a retry tap into a LoadingRetryEvent on
 * the shared bus. onCreateView chooses the starting state from the factory arguments, memory or a
 * saved bundle. After that, setRetryState switches to the retry button when a
 * LoadingFragmentShowRetryEvent arrives, and retry switches back to loading. retryRequest travels
 * with the state, so the retry event carries the request number that the show-retry event or the
 * factory supplied.
 */
package se.tormerio.feeder.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.LoadingFragmentShowRetryEvent;
import se.tormerio.feeder.events.LoadingRetryEvent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.BundleUtils;

public class LoadingFragment extends BaseFragment {

  private static final String ARG_RETRY_REQUEST = "se.tormerio.feeder.ARG_RETRY_REQUEST";
  private static final String ARG_STATE = "se.tormerio.feeder.ARG_STATE";

  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.retry) Button retryButton;

  /**
   * Request number echoed back in LoadingRetryEvent. It stays 0 when the fragment was made with
   * the no-argument factory, because getInt returns 0 for a missing key.
   */
  private int retryRequest;
  State currentState;

  public static LoadingFragment newInstance() {
    LoadingFragment fragment = new LoadingFragment();
    Bundle args = BundleUtils.createBundle(ARG_STATE, State.LOADING);
    fragment.setArguments(args);
    return fragment;
  }

  public static LoadingFragment newInstance(int request) {
    LoadingFragment fragment = new LoadingFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_RETRY_REQUEST, request);
    args.putSerializable(ARG_STATE, State.SHOW_RETRY);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Any state other than LOADING shows the retry button, so exactly one of the two views is
   * visible. It reads progressBar and retryButton, so it relies on ButterKnife.bind in
   * onCreateView having run first.
   */
  private void setState(State state) {
    currentState = state;
    boolean showProgressbar = currentState == State.LOADING;
    progressBar.setVisibility(showProgressbar ? View.VISIBLE : View.GONE);
    retryButton.setVisibility(showProgressbar ? View.GONE : View.VISIBLE);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_loading,
        container, false);
    ButterKnife.bind(this, view);
    State state;
    // Arguments are read only on first creation. After that the in-memory state wins, then the
    // saved state, falling back to LOADING when neither is set.
    if (savedInstanceState == null && getArguments() != null) {
      retryRequest = getArguments().getInt(ARG_RETRY_REQUEST);
      state = (State) getArguments().getSerializable(ARG_STATE);
    } else {
      // The saved bundle is consulted only when nothing is held in memory. A fragment instance
      // that keeps its fields while its view is recreated therefore keeps its latest state rather
      // than the saved one.
      if (currentState == null && savedInstanceState != null
          && savedInstanceState.containsKey(ARG_STATE)) {
        retryRequest = savedInstanceState.getInt(ARG_RETRY_REQUEST);
        currentState = (State) savedInstanceState.getSerializable(ARG_STATE);
      }
      state = currentState != null ? currentState : State.LOADING;
    }
    setState(state);
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(ARG_RETRY_REQUEST, retryRequest);
    outState.putSerializable(ARG_STATE, currentState);
  }

  @OnClick(R.id.retry)
  public void retry() {
    setState(State.LOADING);
    // Switching to LOADING first hides the button, so no second tap can post another event until a
    // new show-retry event arrives.
    getBus().post(new LoadingRetryEvent(retryRequest));
  }

  public enum State {
    LOADING, SHOW_RETRY
  }

  @Subscribe
  public void setRetryState(LoadingFragmentShowRetryEvent loadingFragmentShowRetryEvent) {
    retryRequest = loadingFragmentShowRetryEvent.getRequest();
    setState(State.SHOW_RETRY);
  }

}
