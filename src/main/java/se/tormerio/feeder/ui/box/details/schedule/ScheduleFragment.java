/*
 * Shows and edits a feeder box's schedule of feeding and lamp events, taking data from bus events
 * and sending user actions back over the bus. newInstance stores the astro flag, schedule limit,
 * box id and access right in arguments, which onCreate reads back. onCreateView binds the views,
 * and onViewCreated wires up the refresh, the floating menu and the list. Each
 * CurrentScheduleEvent replaces the schedule, recounts events per type, rebuilds the adapter and
 * sets the astro controls. Adds, edits, toggles, saves and refreshes are posted as EditEventEvent,
 * ScheduleChangedEvent, SaveScheduleEvent and ReloadScheduleEvent.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.squareup.otto.Subscribe;

import java.util.Date;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.App;
import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentScheduleEvent;
import se.tormerio.feeder.events.EditEventEvent;
import se.tormerio.feeder.events.ReloadScheduleEvent;
import se.tormerio.feeder.events.SaveScheduleEvent;
import se.tormerio.feeder.events.ScheduleChangedEvent;
import se.tormerio.feeder.model.BoxSchedule;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.tier.SubscriptionTierLockedDialog;
import se.tormerio.feeder.ui.ColorItemDecoration;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.details.EventAdapter;
import se.tormerio.feeder.utils.Utils;

public class ScheduleFragment extends BaseFragment implements
        EventAdapter.OnEventClick, EventAdapter.EnableChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ScheduleFragment";

    private static final int MAX_EVENTS_PER_TYPE = 12;
    private static final String ARG_IS_ASTRO = "arg_is_astro";
    private static final String ARG_SCHEDULE_LIMIT = "arg_schedule_limit";
    private static final String ARG_BOX_ID = "arg_box_id";
    private static final String ARG_ACCESS_RIGHT = "arg_access_right";

    @BindView(R.id.astro_switch)
    ToggleButton astroSwitch;

    @BindView(R.id.astro_description)
    TextView astroDescriptionView;

    @BindView(R.id.astro_sunrise)
    TextView astroSunriseView;

    @BindView(R.id.astro_sunset)
    TextView astroSunsetView;

    @BindView(R.id.sunrise)
    TextView sunriseView;

    @BindView(R.id.sunset)
    TextView sunsetView;

    private EventAdapter adapter;

    @BindView(R.id.events)
    RecyclerView eventsView;

    @BindView(R.id.fab)
    FloatingActionMenu fab;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refreshView;

    @BindView(R.id.scheduleLimit)
    TextView availableScheduleInfoText;

    /**
     * Set from the arguments. When false, the astro switch does not change the schedule and
     * instead opens the subscription tier dialog.
     */
    private boolean isAstroEnabled = false;
    private BoxSchedule schedule;
    /**
     * Total event slots, and each type gets half by integer division. For example, a limit of 7
     * allows 3 feedings and 3 lamps.
     */
    private int scheduleLimit = 0;
    /**
     * Per-type counts, rebuilt from the schedule on every CurrentScheduleEvent. They stay zero
     * until the first schedule arrives.
     */
    private int lampEvents = 0;
    private int feedingEvents = 0;
    private String boxID;
    private DBox.AccessRight accessRight;

    /**
     * Feeding is capped at half the limit. With a limit of 12, a seventh feeding is refused once
     * feedingEvents reaches 6.
     */
    private boolean canAddMoreFeeding() {
        return this.feedingEvents < this.scheduleLimit / 2;
    }

    private boolean canAddMoreLamp() {
        return this.lampEvents < this.scheduleLimit / 2;
    }

    /**
     * Builds an enabled, new event of the given type and duration. While the astro switch is
     * checked, the event is anchored at a zero offset from sunrise, otherwise at the current time.
     */
    private Event defaultEvent(final Event.EventType eventType, final long duration) {
        Event.Builder eventBuilder = Event.newBuilder().duration(duration).isEnabled(true).isNew(true).eventType(eventType);
        if (astroSwitch.isChecked()) {
            return eventBuilder.buildWithSunriseOffset(0L);
        }

        return eventBuilder.buildWithDate(new Date());
    }

    /**
     * Switches the whole schedule between sun offsets and fixed times by rewriting every event's
     * schedule type. It then redraws the list and swaps the description for the sun time labels.
     */
    private void enableAstro(boolean enabled) {
        schedule.setIsAstroEnabled(enabled);

        for (Event event : schedule.getSchedule()) {
            event.setScheduleType(enabled ? Event.ScheduleType.OFFSET : Event.ScheduleType.FIXED);
        }
        adapter.notifyDataSetChanged();

        updateAstroDescription();
        // The description shows only when astro is off. The sun labels become INVISIBLE rather
        // than GONE, so the layout keeps their space.
        astroDescriptionView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        astroSunriseView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        astroSunsetView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        sunriseView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        sunsetView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);

        if (enabled) {
            // Today's sunrise and sunset are formatted using the device's 12/24-hour time setting.
            Date sunriseDate = schedule.getSunriseToday();
            sunriseView.setText(DateFormat.getTimeFormat(getActivity()).format(sunriseDate));
            Date sunetDate = schedule.getSunsetToday();
            sunsetView.setText(DateFormat.getTimeFormat(getActivity()).format(sunetDate));
        }
    }

    /**
     * The values go into the arguments bundle, so a fragment the system recreates reads them
     * again in onCreate.
     */
    public static ScheduleFragment newInstance(boolean isAstro, int scheduleLimit, String boxID, DBox.AccessRight accessRight) {
        final ScheduleFragment fragment = new ScheduleFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_IS_ASTRO, isAstro);
        arguments.putInt(ARG_SCHEDULE_LIMIT, scheduleLimit);
        arguments.putString(ARG_BOX_ID, boxID);
        arguments.putSerializable(ARG_ACCESS_RIGHT, accessRight);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void saveSchedule() {
        // Nothing here waits for a result; the schedule is only saved by whichever subscriber
        // handles SaveScheduleEvent.
        getBus().post(new SaveScheduleEvent());
    }

    private void updateAstroDescription() {
        // If no astro location is available, the text asks the user to pick one instead of
        // describing the off state.
        astroDescriptionView.setText(schedule.getIsAstroAvailable() ? R.string.astro_off_text : R.string.select_location_for_astro);
    }

    @OnClick(R.id.add_feeder_schedule)
    public void addFeeding() {
        // The menu closes before the limit check, so it collapses whether or not the add goes
        // through.
        fab.close(true);
        if (canAddMoreFeeding()) {
            // A new feeding with duration 3 goes to the event editor over the bus. This fragment
            // does not add it to the schedule or to the counts itself.
            getBus().post(new EditEventEvent(defaultEvent(Event.EventType.FEEDING, 3)));
        } else {
            Utils.snackbar(getActivity(), R.string.max_events_reached);
        }
    }

    @OnClick(R.id.add_lamp_schedule)
    public void addLamp() {
        fab.close(true);
        if (canAddMoreLamp()) {
            // Same flow as addFeeding, but with a lamp event of duration 900.
            getBus().post(new EditEventEvent(defaultEvent(Event.EventType.LAMP, 900)));
        } else {
            Utils.snackbar(getActivity(), R.string.max_events_reached);
        }
    }

    @Subscribe
    public void currentSchedule(CurrentScheduleEvent event) {
        // A missing event or schedule is ignored, and the previous schedule and counts stay in
        // place.
        if (event == null || event.getSchedule() == null) {
            return;
        }

        schedule = event.getSchedule();

        // Counts restart from zero, so repeated deliveries do not add up. Events of any other type
        // are counted in neither.
        lampEvents = 0;
        feedingEvents = 0;
        for (Event e : schedule.getSchedule()) {
            if (e.getEventType() == Event.EventType.LAMP) {
                lampEvents++;
            } else if (e.getEventType() == Event.EventType.FEEDING) {
                feedingEvents++;
            }
        }

        // The zero text appears only when both types are at their half. Otherwise the free total
        // is shown: a limit of 12 with 4 lamps and 6 feedings shows 2.
        if (scheduleLimit / 2 - lampEvents == 0 && scheduleLimit / 2 - feedingEvents == 0) {
            availableScheduleInfoText.setText(App.getInstance().getResources().getString(R.string.available_schedules_zero));
        } else {
            availableScheduleInfoText.setText(App.getInstance().getResources().getString(R.string.available_schedules, scheduleLimit - (lampEvents + feedingEvents)));
        }

        // A fresh adapter is made for each delivery, and this fragment receives its row clicks and
        // enable toggles.
        adapter = new EventAdapter(schedule, this, this);
        eventsView.setAdapter(adapter);

        // The switch tracks the schedule only when astro is unlocked. It is disabled if the box
        // has no astro location.
        if (isAstroEnabled) {
            astroSwitch.setEnabled(schedule.getIsAstroAvailable());
            // Set listener to null, in order to not trigger notifying getBus().
            astroSwitch.setOnCheckedChangeListener(null);
            astroSwitch.setChecked(schedule.getIsAstroEnabled());
            // enableAstro is called directly because the detached listener will not run for this
            // state change.
            enableAstro(schedule.getIsAstroEnabled());
            // The listener is reattached after syncing, so only user toggles mark the schedule
            // changed and re-apply astro mode.
            astroSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    getBus().post(new ScheduleChangedEvent());
                    enableAstro(isChecked);
                }
            });
        } else {
            // Locked boxes always show fixed times. The description is hidden again because
            // enableAstro(false) just made it visible.
            enableAstro(false);
            astroDescriptionView.setVisibility(View.GONE);
        }
        updateAstroDescription();

        // Ends the pull-to-refresh spinner that onRefresh left running, once the reloaded schedule
        // arrives.
        refreshView.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() is read without a null check, which holds when the fragment is created
        // through newInstance.
        isAstroEnabled = getArguments().getBoolean(ARG_IS_ASTRO);
        scheduleLimit = getArguments().getInt(ARG_SCHEDULE_LIMIT);
        boxID = getArguments().getString(ARG_BOX_ID);
        // accessRight may be null, and the menu and fab checks then treat it as full access.
        accessRight = (DBox.AccessRight) getArguments().getSerializable(ARG_ACCESS_RIGHT);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        // Hide the menu action if we dont have Admin access
        if (accessRight != null && accessRight.isUser()) {
            return;
        }

        // Only a non-user or null access right gets the save action.
        menuInflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEventClick(final Event event) {
        // Editing an existing event uses the same bus event as adding a new one.
        getBus().post(new EditEventEvent(event));
    }

    @Override
    public void onEventEnabledChange(final Event event, final boolean isChecked) {
        // The event object is changed in place, ScheduleChangedEvent flags the edit, and only that
        // row is redrawn.
        event.setIsEnabled(isChecked);
        getBus().post(new ScheduleChangedEvent());
        adapter.notifyItemChanged(event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_save) {
            saveSchedule();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until currentSchedule receives the reloaded schedule.
        getBus().post(new ReloadScheduleEvent());
    }

    @Override
    public void onResume() {
        super.onResume();

        final FragmentActivity activity = getActivity();
        // The navigate action is reset only when the host is a ScheduleActivity.
        if (activity instanceof ScheduleActivity) {
            ((ScheduleActivity) activity).setNavigateActionClose(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshView.setOnRefreshListener(this);

        // Hide the fab if we dont have Admin access
        if (accessRight != null && accessRight.isUser()) {
            // User-level access gets no add menu, and the astro switch gets no tier-lock listener
            // here.
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
            fab.setOnMenuButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu opens only while the total is under the limit. Each add action
                    // still checks its own half.
                    if (feedingEvents + lampEvents < scheduleLimit) {
                        fab.toggle(true);
                    } else {
                        Utils.snackbar(getActivity(), R.string.max_events_reached);
                    }
                }
            });

            // Show tier dialog on astro switch when user isn't allowed.
            if (!isAstroEnabled) {
                // For locked boxes, any check is undone at once and the tier dialog is shown. The
                // reset to false re-enters this listener, which returns early when unchecked.
                astroSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) {
                            return;
                        }
                        buttonView.setChecked(false);
                        tierLockedDialogCreator.getValue().createFragment(boxID).show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
                    }
                });
            }
        }

        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        eventsView.setLayoutManager(ll);
        // A transparent decoration of size 8 spaces the rows apart without drawing a visible line.
        eventsView.addItemDecoration(new ColorItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.transparent, 8));
        eventsView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Resolved through Koin on the first getValue(), when the tier dialog is first needed.
     */
    private Lazy<SubscriptionTierLockedDialog.Creator> tierLockedDialogCreator = KoinJavaComponent.inject(SubscriptionTierLockedDialog.Creator.class);
}
