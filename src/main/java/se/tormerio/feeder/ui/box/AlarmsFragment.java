/*
 * Shows device alarms in a pull-to-refresh list, for one box when created with a box id or with a
 * null id otherwise. DeviceListViewModel is the only data source. fetchDevices runs on view
 * creation, on every resume and on a pull, and the fragment observes the alarm adapters and a
 * progress event that the view model publishes. Each time a new set of DeviceAlarmAdapters
 * arrives, the fragment wires their dismiss, item and help callbacks before handing them to the
 * FlexibleAdapter. AlarmsItemDecorator draws row dividers but removes them around header rows.
 */
package se.tormerio.feeder.ui.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.box.DeviceListViewModel;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.ui.ColorItemDecoration;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;
import se.tormerio.feeder.utils.BundleUtils;
import se.tormerio.feeder.utils.LiveDataEvent;

public class AlarmsFragment extends BaseFragment {

    private static final String TAG = "AlarmsFragment";
    private static final String BOX_ID = "boxId";
    /**
     * Both view-model and launcher lookups are lazy, so Koin resolves them on first getValue
     * rather than when the fragment is constructed.
     */
    private final Lazy<CameraDetailsActivity.Launcher> cameraLauncher = KoinJavaComponent.inject(CameraDetailsActivity.Launcher.class);
    @BindView(R.id.alarms_recycler)
    RecyclerView alarmsView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.no_alarms_message)
    TextView noAlarmsMessageView;
    private Lazy<DeviceListViewModel> deviceListVM = KoinJavaComponent.inject(DeviceListViewModel.class);
    /**
     * Starts empty so the RecyclerView has an adapter before the first data arrives; each data
     * update replaces its contents.
     */
    private FlexibleAdapter<DeviceAlarmAdapter> adapter = new FlexibleAdapter<>(Collections.emptyList());
    /**
     * Stays null unless the fragment was created with the box-id argument; the null is passed as
     * is to fetchDevices.
     */
    private String boxID = null;

    public static AlarmsFragment newInstance() {
        return new AlarmsFragment();
    }

    /**
     * The id travels in the arguments bundle under BOX_ID, so it survives the fragment being
     * recreated, and onCreate reads it back.
     */
    public static AlarmsFragment newInstance(String id) {
        AlarmsFragment fragment = new AlarmsFragment();
        fragment.setArguments(BundleUtils.createBundle(BOX_ID, id));
        return fragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Passing 0 clears any icon another screen set, before the alarms title is shown.
                actionBar.setIcon(0);
                actionBar.setTitle(R.string.alarms);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            boxID = getArguments().getString(BOX_ID, null);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarms, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        deviceListVM.getValue().fetchDevices(boxID);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops the updates when the view is destroyed,
        // even while the fragment itself lives on.
        deviceListVM.getValue().getOnNewAlarms().observe(getViewLifecycleOwner(), alarmPageAdapters -> {
            // Callbacks are set on each new adapter before the data set is swapped, so rows never
            // reach the list without handlers.
            for (DeviceAlarmAdapter adapter : alarmPageAdapters) {
                adapter.setOnDismissClicked(alarm -> {
                    deviceListVM.getValue().dismissAlarm(alarm);
                    return Unit.INSTANCE;
                });
                adapter.setOnAlarmItemClicked(alarm -> {
                    // Camera alarms open the camera details through the injected launcher; every
                    // other alarm opens the box details for the same device id.
                    if (alarm.isCamera()) {
                        cameraLauncher.getValue().launch(requireContext(), alarm.getDeviceId());
                    } else {
                        startActivity(BoxDetailsActivity.newIntent(requireContext(), alarm.getDeviceId()));
                    }
                    return Unit.INSTANCE;
                });
                adapter.setOnHelpClicked(alarm -> {
                    // This default support link is used unless the alarm's description supplies a
                    // non-null link of its own.
                    String link = "https://support.vendor.example/";

                    if (alarm.getAlarmDescription() != null) {
                        String d = alarm.getAlarmDescription().getLink();
                        if (d != null) link = d;
                    }

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    return Unit.INSTANCE;
                });
            }
            this.adapter.updateDataSet(alarmPageAdapters);
        });
        deviceListVM.getValue().getShowProgress().observe(getViewLifecycleOwner(), refreshing -> {
            // The spinner shows only when the event has not yet been handled and its content is
            // true. Reading the content marks the event handled, so a later re-delivery of the
            // same event turns the spinner off.
            boolean isRefreshing = false;
            if (!refreshing.getHasBeenHandled()) {
                if (refreshing.getContentIfNotHandled()) {
                    isRefreshing = true;
                }
            }
            refreshView.setRefreshing(isRefreshing);
        });

        refreshView.setOnRefreshListener(() -> {
            deviceListVM.getValue().fetchDevices(boxID);
        });

        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(RecyclerView.VERTICAL);
        alarmsView.setAdapter(adapter);
        alarmsView.setLayoutManager(ll);
        alarmsView.addItemDecoration(new AlarmsItemDecorator(getActivity(), DividerItemDecoration.VERTICAL, R.color.ccc, 1));
        // On first show this and onResume both run, onViewCreated first, so fetchDevices is called
        // twice.
        deviceListVM.getValue().fetchDevices(boxID);

    }

    private static class AlarmsItemDecorator extends ColorItemDecoration {
        public AlarmsItemDecorator(Context context, int orientation, int paintResource, int dividerSize) {
            super(context, orientation, paintResource, dividerSize);
        }

        /**
         * Returns true for a row whose view type equals AlarmAdapter.BOX_TYPE, or for a row
         * followed by such a row. For types [2,1,1,2,1], positions 0, 2 and 3 skip, while 1 and 4
         * keep their offsets. A view without an adapter position is not skipped.
         */
        private static boolean skip(final View v, final RecyclerView parent) {
            final int pos = parent.getChildAdapterPosition(v);
            if (pos == RecyclerView.NO_POSITION) return false;
            final RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter.getItemViewType(pos) == AlarmAdapter.BOX_TYPE) return true; // this is a box header
            return (pos + 1 < adapter.getItemCount()) && adapter.getItemViewType(pos + 1) == AlarmAdapter.BOX_TYPE; // next item is a box header - thus this is the last alarm
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (skip(view, parent)) {
                outRect.set(0, 0, 0, 0);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }
}
