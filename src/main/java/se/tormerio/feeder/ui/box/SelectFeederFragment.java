/*
 * Shows a list of feeders for the user to pick from and loads it over an event bus. getFeeders
 * switches to the loading state and posts GetFeedersEvent. A GotFeedersEvent or
 * GetFeedersFailEvent arriving back then moves the screen to the ready or failed state. Picking a
 * row posts FeederSelectedEvent with that feeder. The list is requested again on every resume and
 * from the retry button, and an optional Previous menu entry, enabled by a creation argument, goes
 * back through the activity.
 */
package se.tormerio.feeder.ui.box;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.FeederSelectedEvent;
import se.tormerio.feeder.events.GetFeedersEvent;
import se.tormerio.feeder.events.GetFeedersFailEvent;
import se.tormerio.feeder.events.GotFeedersEvent;
import se.tormerio.feeder.model.DFeederModel;
import se.tormerio.feeder.ui.ColorItemDecoration;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.create.FeederAdapter;
import se.tormerio.feeder.utils.Utils;

public class SelectFeederFragment extends BaseFragment {
    private static final String TAG = "SelectFeederFragment";

    /**
     * Prefixed with TAG so the key stays distinct from other entries in the arguments bundle.
     */
    private static final String ARG_HAS_PREVIOUS = TAG + ".HAS_PREVIOUS";

    @BindView(R.id.feeder_recycler)
    RecyclerView feedersView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.retry_button)
    Button retryButton;

    /**
     * Requires arguments set by newInstance; without them getArguments returns null and this call
     * throws NullPointerException.
     */
    private boolean hasPrevious() {
        return getArguments().getBoolean(ARG_HAS_PREVIOUS);
    }

    public static SelectFeederFragment newInstance(boolean hasPrevious) {
        SelectFeederFragment fragment = new SelectFeederFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_PREVIOUS, hasPrevious);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each state sets which of the list, spinner and retry button is visible. LOAD_FAIL returns
     * early, so the shared last line that hides the retry button runs only for LOADING and READY.
     */
    private void setState(State state) {
        switch (state) {
            case LOADING: {
                feedersView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case LOAD_FAIL: {
                feedersView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                return;
            }
            // READY is handled here: the list is shown and the spinner hidden.
            default: {
                feedersView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Also runs as the retry button's click handler, wired up by the binding class.
     */
    @OnClick({R.id.retry_button})
    public void getFeeders() {
        setState(State.LOADING);
        getBus().post(new GetFeedersEvent());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasPrevious())
            setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (hasPrevious())
            inflater.inflate(R.menu.menu_previous, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_box_feeder, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Runs when the bus delivers GotFeedersEvent. A new adapter is set on each load, replacing any
     * earlier list.
     */
    @Subscribe
    public void onFeedersLoaded(GotFeedersEvent event) {
        feedersView.setAdapter(new FeederAdapter(event.getFeeders(), new FeederAdapter.OnFeederClick() {
            @Override
            public void onClick(DFeederModel feeder) {
                getBus().post(new FeederSelectedEvent(feeder));
            }
        }));
        setState(State.READY);
    }

    @Subscribe
    public void onGetFeedersFail(GetFeedersFailEvent event) {
        setState(State.LOAD_FAIL);
        // After a failure the retry button stays visible so the user can start getFeeders again.
        Utils.snackbar(getActivity(), R.string.feeders_load_fail);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is still passed to super and its result returned, so handling Previous here
        // does not report the event as consumed.
        if (item.getItemId() == R.id.action_previous) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
        // Calling getFeeders here reloads the list each time the fragment resumes, not only when
        // it is first shown.
        getActivity().setTitle(R.string.select_feeder_model);
        getFeeders();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is set up after ButterKnife.bind in onCreateView has filled feedersView; it
        // scrolls vertically with a divider decoration between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        feedersView.setLayoutManager(layoutManager);
        feedersView.addItemDecoration(new ColorItemDecoration(getActivity(), RecyclerView.VERTICAL, R.color.ccc, 2));
        feedersView.setItemAnimator(new DefaultItemAnimator());
    }

    private enum State {
        LOADING, LOAD_FAIL, READY
    }
}
