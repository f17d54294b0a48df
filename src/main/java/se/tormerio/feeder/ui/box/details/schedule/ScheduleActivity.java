/*
 * Runs the schedule editing screen for one box, swapping fragments in a single container to match
 * a loading, overview, edit or saving state. All data moves over the Otto bus. onResume asks for
 * the schedule, and onGotSchedule stores it and shows the overview. Edit, save and delete events
 * change the in-memory schedule and post all of it back. A successful post clears the change flag
 * and reloads; a failed load or post shows a snackbar and has the loading fragment offer a retry,
 * whose request code onRetry turns back into the same call.
 */
package se.tormerio.feeder.ui.box.details.schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.nispok.snackbar.enums.SnackbarType;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.Collection;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentEventEvent;
import se.tormerio.feeder.events.CurrentScheduleEvent;
import se.tormerio.feeder.events.DeleteEventEvent;
import se.tormerio.feeder.events.EditEventEvent;
import se.tormerio.feeder.events.GetScheduleEvent;
import se.tormerio.feeder.events.GetScheduleFailEvent;
import se.tormerio.feeder.events.GotScheduleEvent;
import se.tormerio.feeder.events.LoadingFragmentShowRetryEvent;
import se.tormerio.feeder.events.LoadingRetryEvent;
import se.tormerio.feeder.events.PostScheduleEvent;
import se.tormerio.feeder.events.PostScheduleFailEvent;
import se.tormerio.feeder.events.PostedScheduleEvent;
import se.tormerio.feeder.events.ReloadScheduleEvent;
import se.tormerio.feeder.events.SaveEventEvent;
import se.tormerio.feeder.events.SaveScheduleEvent;
import se.tormerio.feeder.events.ScheduleChangedEvent;
import se.tormerio.feeder.model.BoxSchedule;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.ui.LoadingFragment;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;
import se.tormerio.feeder.utils.Utils;

public class ScheduleActivity extends BaseActionBarActivity {

    private static final String TAG = "ScheduleActivity";

    private static final String EXTRA_BOX_ID = "se.tormerio.feeder.box_id";
    /**
     * Extras set by newIntent; the astro flag and the item limit are read only when the overview
     * fragment is built, with defaults of false and 0.
     */
    private static final String IS_ASTRO_ENABLED_ID = "se.tormerio.feeder.is_astro";
    private static final String SCHEDULE_ITEMS_LIMIT_ID = "se.tormerio.feeder.schedule_limit";
    private static final String EXTRA_USER_ROLE = "se.tormerio.feeder.user_role";

    private static final String EDIT_EVENT_BACK_STACK = "edit_event";
    private static final String EDIT_EVENT_TAG = EDIT_EVENT_BACK_STACK;

    private static final String LOADING_BACK_STACK = "loading";
    private static final String LOADING_TAG = LOADING_BACK_STACK;

    private static final String SCHEDULE_TAG = "schedule";

    /**
     * Request codes sent with LoadingFragmentShowRetryEvent and handed back in LoadingRetryEvent,
     * telling onRetry which call to repeat.
     */
    private static final int RELOAD_POST_SCHEDULE = 1;
    private static final int RELOAD_GET_SCHEDULE = 2;

    Toolbar actionBar;

    private String boxId;
    private DBox.AccessRight accessRight;

    /**
     * Schedule from the last GotScheduleEvent. It is null until the first load, and saveEvent and
     * deleteEvent replace its event list.
     */
    BoxSchedule schedule;
    /**
     * Event given to EventFragment in the EDIT state and to subscribers by produceEvent; it is
     * reset to null on each load.
     */
    Event currentEvent;

    /**
     * Set by any ScheduleChangedEvent and cleared only after a successful post; while it is true,
     * finish asks before leaving.
     */
    Boolean hasChanged = false;

    private enum State {
        LOADING, OVERVIEW, EDIT, SAVING
    }

    /**
     * With loading true, the loading fragment is pushed first. Retries and reloads pass false, so
     * no second loading screen is stacked.
     */
    private void getSchedule(boolean loading) {
        if (loading) {
            setState(State.LOADING);
        }

        bus.post(new GetScheduleEvent(boxId));
    }

    public static Intent newIntent(Context packageContext, String boxId, int scheduleLimit, boolean isAstrologicalEnabled, DBox.AccessRight accessRight) {
        Log.d(TAG, "newIntent");
        Intent intent = new Intent(packageContext, ScheduleActivity.class);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_BOX_ID, boxId);
        extras.putBoolean(IS_ASTRO_ENABLED_ID, isAstrologicalEnabled);
        extras.putInt(SCHEDULE_ITEMS_LIMIT_ID, scheduleLimit);
        extras.putSerializable(EXTRA_USER_ROLE, accessRight);
        intent.putExtras(extras);

        return intent;
    }

    private void saveSchedule(boolean loading) {
        if (loading) {
            setState(State.SAVING);
        }
        bus.post(new PostScheduleEvent(schedule));
    }

    private void setState(State state) {
        FragmentTransaction transaction;
        switch (state) {
            case LOADING:
            // LOADING and SAVING share one loading fragment under its own named back stack entry,
            // so OVERVIEW can pop it by name.
            case SAVING:
                transaction = getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                        .addToBackStack(LOADING_BACK_STACK);

                // Removes the navigation button while the loading fragment is shown.
                actionBar.setNavigationIcon(null);
                break;
            case OVERVIEW:
                // Both pops are inclusive, so the loading and edit entries and everything above
                // them are removed, leaving the overview or an empty container.
                getSupportFragmentManager().popBackStackImmediate(LOADING_BACK_STACK,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportFragmentManager().popBackStackImmediate(EDIT_EVENT_BACK_STACK,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);

                // The overview fragment is created only once. If it is still present, or boxId is
                // missing, nothing is committed.
                if (getSupportFragmentManager().findFragmentByTag(SCHEDULE_TAG) == null && boxId != null) {
                    transaction = getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container,
                                    ScheduleFragment.newInstance(getIntent().getBooleanExtra(IS_ASTRO_ENABLED_ID, false),
                                            getIntent().getIntExtra(SCHEDULE_ITEMS_LIMIT_ID, 0),
                                            boxId, accessRight),
                                    SCHEDULE_TAG);
                } else {
                    return;
                }
                break;
            case EDIT:
                // The edit fragment goes on its own back stack entry so that onNavigateUp or
                // OVERVIEW can pop back to the overview.
                transaction = getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, EventFragment.newInstance(currentEvent), EDIT_EVENT_TAG)
                        .addToBackStack(EDIT_EVENT_BACK_STACK);
                break;
            default:
                return;
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Subscribe
    public void deleteEvent(DeleteEventEvent deleteEvent) {
        // An event not in the schedule is ignored and triggers no save.
        if (schedule.getSchedule().contains(deleteEvent.getEvent())) {
            // Collections2.filter returns a live view, so it is copied into an ImmutableList, and
            // every element equal to the deleted event is dropped. The local name shadows the
            // field, hence this.schedule.
            Collection<Event> schedule = Collections2.filter(this.schedule.getSchedule(),
                    Predicates.not(Predicates.equalTo(deleteEvent.getEvent())));
            this.schedule.setSchedule(ImmutableList.copyOf(schedule));

            saveSchedule(true);
        }
    }

    @Subscribe
    public void editEvent(EditEventEvent editEvent) {
        currentEvent = editEvent.getEvent();

        setState(State.EDIT);
    }

    @Override
    public void finish() {
        // Users whose access right reports isUser leave without a prompt, even with unsaved
        // changes.
        if (hasChanged && !accessRight.isUser()) {
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setMessage(R.string.really_leave_scheduling)
                    .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calling super.finish skips this check, so the prompt does not
                            // reopen.
                            ScheduleActivity.super.finish();
                        }
                    })
                    .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                        // Cancel only closes the prompt and keeps the activity open.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create();

            alert.show();
        } else {
            super.finish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        actionBar = (Toolbar) findViewById(R.id.action_bar);
        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so the unsaved-change prompt applies to the
                // toolbar button too.
                finish();
            }
        });

        setSupportActionBar(actionBar);

        boxId = getIntent().getStringExtra(EXTRA_BOX_ID);
        // finish does not stop onCreate, so accessRight is still read below. Since hasChanged is
        // false at this point, finish does not touch accessRight.
        if (boxId == null) {
            Log.e(TAG, "Missing extra "+EXTRA_BOX_ID);
            setResult(RESULT_CANCELED);
            finish();
        }

        accessRight = (DBox.AccessRight) getIntent().getSerializableExtra(EXTRA_USER_ROLE);

    }

    @Subscribe
    public void onGetScheduleFail(GetScheduleFailEvent event) {
        Utils.snackbar(this, R.string.failed_to_load_schedule);

        // The loading fragment then shows a retry control; pressing it comes back as a
        // LoadingRetryEvent carrying RELOAD_GET_SCHEDULE.
        bus.post(new LoadingFragmentShowRetryEvent(RELOAD_GET_SCHEDULE));
    }

    @Subscribe
    public void onGotSchedule(GotScheduleEvent gotScheduleEvent) {
        currentEvent = null;
        schedule = gotScheduleEvent.getSchedule();

        // Producers run only when a subscriber registers, so the new schedule is posted directly
        // for subscribers that are already registered.
        bus.post(produceSchedule());

        // OVERVIEW also pops the loading or saving screen that was shown while waiting.
        setState(State.OVERVIEW);
    }

    @Override
    public boolean onNavigateUp() {
        // If an edit fragment was on the stack, it is popped and the activity stays open.
        // Otherwise the activity finishes with a cancelled result.
        if (getSupportFragmentManager().popBackStackImmediate(EDIT_EVENT_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
            return false;
        } else {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads the schedule behind a loading screen, and the held schedule is
        // replaced when it arrives.
        getSchedule(true);
    }

    @Subscribe
    public void onRetry(LoadingRetryEvent retry) {
        // Unknown request codes are ignored.
        switch(retry.getRequest()) {
            case RELOAD_POST_SCHEDULE:
                // No new state is set, because the loading fragment that offered the retry is
                // still shown.
                saveSchedule(false);
                break;
            case RELOAD_GET_SCHEDULE:
                getSchedule(false);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        return onNavigateUp();
    }

    @Subscribe
    public void postScheduleFail(PostScheduleFailEvent event) {
        Utils.snackbar(this, R.string.failed_to_save_schedule);

        bus.post(new LoadingFragmentShowRetryEvent(RELOAD_POST_SCHEDULE));
    }

    @Subscribe
    public void postedSchedule(PostedScheduleEvent postedScheduleEvent) {
        Utils.snackbar(this, R.string.saved_schedule, SnackbarType.MULTI_LINE);

        hasChanged = false;

        // Reloads without a new loading screen; the saving screen stays until onGotSchedule
        // switches to OVERVIEW.
        getSchedule(false);
    }

    @Produce
    public CurrentEventEvent produceEvent() {
        // Before the first load there is no schedule, so astro is reported as off.
        boolean isAstro = schedule != null ? schedule.getIsAstroEnabled() : false;
        return new CurrentEventEvent(currentEvent, isAstro);
    }

    @Produce
    public CurrentScheduleEvent produceSchedule() {
        return new CurrentScheduleEvent(schedule);
    }

    @Subscribe
    public void reloadSchedule(ReloadScheduleEvent reloadScheduleEvent) {
        getSchedule(false);
    }

    @Override
    public boolean requireSignedin() {
        return true;
    }

    @Subscribe
    public void saveEvent(SaveEventEvent saveEvent) {
        // New events are appended to a fresh immutable list. For other events the list is not
        // changed here, and the whole schedule is posted either way.
        if (saveEvent.getEvent().isNew()) {
            schedule.setSchedule(new ImmutableList.Builder<Event>()
                    .addAll(schedule.getSchedule())
                    .add(saveEvent.getEvent())
                    .build());
        }

        saveSchedule(true);
    }

    @Subscribe
    public void saveSchedule(SaveScheduleEvent saveScheduleEvent) {
        saveSchedule(true);
    }

    @Subscribe
    public void scheduleChanged(ScheduleChangedEvent event) {
        hasChanged = true;
    }

    public void setNavigateActionClose(boolean close) {
        actionBar.setNavigationIcon(close
                ? R.drawable.ic_close_white_24dp
                : R.drawable.ic_arrow_back_white_24dp);
    }
}
