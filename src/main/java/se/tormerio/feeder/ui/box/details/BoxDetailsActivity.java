/*
 * Hosts the screens for one feeder box, named by the box id in the launching intent, and swaps
 * fragments in R.id.container as bus events arrive. Each resume posts a GetBoxEvent. The
 * GotBoxEvent that answers it stores the box, pops the loading screen and adds the overview once.
 * Screens opened directly here are pushed under the BACK_STACK_STATE_SAVE name. Their change
 * events edit the cached box in place, cover the screen with a loading screen and post
 * PostBoxEvent, and the success or failure event then pops the stack. Handlers that read box need
 * a load to have finished first, since box stays null until onGotBox.
 */
package se.tormerio.feeder.ui.box.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.BoxRemoveFailEvent;
import se.tormerio.feeder.events.BoxRemovedEvent;
import se.tormerio.feeder.events.BoxTestFailEvent;
import se.tormerio.feeder.events.BoxTestSuccessEvent;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.events.DescriptionChangedEvent;
import se.tormerio.feeder.events.EditConfigEvent;
import se.tormerio.feeder.events.EditDescriptionEvent;
import se.tormerio.feeder.events.FeederDetailsChangeEvent;
import se.tormerio.feeder.events.FeederSelectedEvent;
import se.tormerio.feeder.events.GetBoxEvent;
import se.tormerio.feeder.events.GetBoxFailEvent;
import se.tormerio.feeder.events.GotBoxEvent;
import se.tormerio.feeder.events.LoadingFragmentShowRetryEvent;
import se.tormerio.feeder.events.LoadingRetryEvent;
import se.tormerio.feeder.events.NameChangedEvent;
import se.tormerio.feeder.events.OpenAlarmsEvent;
import se.tormerio.feeder.events.OpenAnimalActivityEvent;
import se.tormerio.feeder.events.OpenCameraEvent;
import se.tormerio.feeder.events.OpenNameEditEvent;
import se.tormerio.feeder.events.OpenPaymentsEvent;
import se.tormerio.feeder.events.OpenPickLocationEvent;
import se.tormerio.feeder.events.OpenRemoteControlEvent;
import se.tormerio.feeder.events.OpenScheduleEvent;
import se.tormerio.feeder.events.OpenSelectFeederEvent;
import se.tormerio.feeder.events.OpenSelectPictureEvent;
import se.tormerio.feeder.events.OpenSettingsEvent;
import se.tormerio.feeder.events.PermissionsDeniedEvent;
import se.tormerio.feeder.events.PickedLocationEvent;
import se.tormerio.feeder.events.PictureSelectedEvent;
import se.tormerio.feeder.events.PostBoxEvent;
import se.tormerio.feeder.events.PostBoxFailEvent;
import se.tormerio.feeder.events.PostedBoxEvent;
import se.tormerio.feeder.events.ReloadBoxEvent;
import se.tormerio.feeder.events.UpdateBoxEvent;
import se.tormerio.feeder.model.CameraDetails;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.ui.DescriptionEditorFragment;
import se.tormerio.feeder.ui.LoadingFragment;
import se.tormerio.feeder.ui.NameEditorFragment;
import se.tormerio.feeder.ui.PictureSelectFragment;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;
import se.tormerio.feeder.ui.box.AlarmsFragment;
import se.tormerio.feeder.ui.box.BoxSettingsConfigurationFragment;
import se.tormerio.feeder.ui.box.RemoteControlFragment;
import se.tormerio.feeder.ui.box.SelectFeederFragment;
import se.tormerio.feeder.ui.box.animalactivity.ActivityDataFragment;
import se.tormerio.feeder.ui.box.create.PickLocationFragment;
import se.tormerio.feeder.ui.box.details.schedule.ScheduleActivity;
import se.tormerio.feeder.ui.box.details.subscription.SubscriptionFragment;
import se.tormerio.feeder.ui.box.overviewgallery.OverviewGalleryFragment;
import se.tormerio.feeder.ui.common.notificationLevelDialog.OnPushNotificationLevelDialogListener;
import se.tormerio.feeder.ui.gallery.GalleryFragment;
import se.tormerio.feeder.ui.view.BoxView;
import se.tormerio.feeder.utils.CrashlyticsLogger;
import se.tormerio.feeder.utils.Utils;

public class BoxDetailsActivity extends BaseActionBarActivity implements OnPushNotificationLevelDialogListener {
    private static final String TAG = BoxDetailsActivity.class.getSimpleName();


    /**
     * Back-stack name of the loading screen pushed in onCreate and by saveName; onGotBox pops
     * through it inclusively.
     */
    private static final String LOADING_BACK_STACK = "LOADING_BACK_STACK";
    private static final String EDIT_CONFIG_TAG = "EDIT_CONFIG_TAG";
    /**
     * Back-stack name shared by the editors and the remote control screen pushed here. savedBox
     * pops through the topmost such entry back to the overview. saveBoxFail, permissionDenied and
     * onFeederSelected pop only down to it, keeping that screen open.
     */
    private static final String BACK_STACK_STATE_SAVE = "BACK_STACK_STATE_SAVE";
    private static final String LOADING_TAG = "LOADING_TAG";
    /**
     * Shared by the camera gallery and the animal-activity screen; the toolbar arrow and the
     * action button look fragments up by it.
     */
    private static final String GALLERY_TAG = "GALLERY_TAG";
    private static final String REMOTECONTROL_TAG = "REMOTECONTROL_TAG";
    /**
     * Tag of the overview fragment; onGotBox checks it so repeated loads never add a second
     * overview.
     */
    private static final String BOX_DETAILS_TAG = "BOX_DETAILS_TAG";
    private static final String EXTRA_BOX_ID = "se.tormerio.feeder.box_id";
    /**
     * When true, back finishes the activity, and onGotBox opens the payments while nothing is
     * stacked over the overview (the extra stays, for back).
     */
    private static final String EXTRA_GO_TO_SUB = "se.tormerio.feeder.go_to_sub";

    /**
     * Set on each onPrepareOptionsMenu and null until the menu is first prepared, so
     * handleSelectMenuItemVisibility must not run before then.
     */
    private MenuItem selectMenuItem;

    @BindView(R.id.action_bar)
    Toolbar actionBar;

    @BindView(R.id.admin_lock_info)
    TextView adminLockInfoView;

    /**
     * Koin resolves this only on the first getValue(), which happens in openPayment.
     */
    private Lazy<SubscriptionFragment.Creator> subscriptionFragmentCreator = KoinJavaComponent.inject(SubscriptionFragment.Creator.class);

    /**
     * Read from the intent in onCreate and sent with every load request, so it must be set before
     * onResume posts GetBoxEvent.
     */
    String boxId;

    /**
     * Null until the first GotBoxEvent. The save handlers change this same object before posting
     * it, and the subscription callback replaces it.
     */
    DBox box;

    /**
     * Request code carried through the loading screen's retry events so onRetry can tell its own
     * box-load retry from others.
     */
    private static final int RETRY_LOAD_BOX = 855487;

    /**
     * Matched in onActivityResult to reload after the schedule screen returns.
     */
    private static final int REQUEST_EDIT_SCHEDULE = 1;

    /**
     * Resolved eagerly when the activity object is built; onGotBox tags crash reports with the box
     * id.
     */
    private CrashlyticsLogger logger = KoinJavaComponent.get(CrashlyticsLogger.class);

    public static Intent newIntent(Context context, String boxId) {
        Intent intent = new Intent(context, BoxDetailsActivity.class);
        intent.putExtra(EXTRA_BOX_ID, boxId);
        return intent;
    }

    /**
     * Adds the go-to-sub flag on top of the box id; its handling is described on EXTRA_GO_TO_SUB.
     */
    public static Intent newIntent(Context context, String boxId, boolean goToSub) {
        Intent intent = newIntent(context, boxId);
        intent.putExtra(EXTRA_GO_TO_SUB, goToSub);
        return intent;
    }

    @Subscribe
    public void boxTestFail(BoxTestFailEvent event) {
        Utils.snackbar(this, R.string.test_box_fail_to_initiate);
    }

    @Subscribe
    public void boxTestSuccess(BoxTestSuccessEvent event) {
        Utils.snackbar(this, R.string.test_box_success);
    }

    @Subscribe
    public void editConfig(EditConfigEvent event) {
        // Reads the configuration and three feature flags from the loaded box; the tag lets
        // onFeederSelected find this editor again after a feeder is picked.
        BoxSettingsConfigurationFragment fragment = BoxSettingsConfigurationFragment.newInstance(box.getConfiguration(),
                box.getId(),
                box.getFeatures().isFeatureEnabled(box.getFeatures().getLevelIndicator()),
                box.getFeatures().isFeatureEnabled(box.getFeatures().getFoodSavingMode()),
                box.getFeatures().isFeatureEnabled(box.getFeatures().getActivitySensor()));
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, EDIT_CONFIG_TAG).addToBackStack(BACK_STACK_STATE_SAVE).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Subscribe
    public void editDescription(EditDescriptionEvent event) {
        DescriptionEditorFragment fragment = DescriptionEditorFragment.newInstance(box.getDescription());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(BACK_STACK_STATE_SAVE).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    /**
     * visible is unboxed, so null would throw; the item reference comes from onPrepareOptionsMenu.
     */
    public void handleSelectMenuItemVisibility(Boolean visible) {
        selectMenuItem.setVisible(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful schedule edit triggers a reload; a cancelled one leaves the cached box
        // as it is.
        if (requestCode == REQUEST_EDIT_SCHEDULE && resultCode == RESULT_OK) {
            reloadBox(new ReloadBoxEvent());
        }
    }

    @Override
    public void onBackPressed() {
        // If go to sub, return without showing fragment
        if(getIntent() != null && getIntent().getExtras() != null) {
            // getBooleanExtra yields false when the flag is absent, so ordinary launches fall
            // through to normal back handling.
            if (getIntent().getBooleanExtra(EXTRA_GO_TO_SUB, false)) {
                finish();
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_details);
        ButterKnife.bind(this);
        setSupportActionBar(actionBar);
        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the animal-activity screen the arrow first clears a selection: when
                // deselect() reports true, the click ends there; otherwise it goes back like the
                // system key.
                Fragment f = getSupportFragmentManager().findFragmentByTag(GALLERY_TAG);
                if (f != null && f instanceof ActivityDataFragment) {
                    if (((ActivityDataFragment) f).deselect()) {
                        return;
                    }
                }
                onBackPressed();
            }
        });
        actionBar.setTitle(null);
        actionBar.setLogo(null);

        // The intent is consulted only while no id is set yet.
        if (boxId == null) {
            boxId = getIntent().getStringExtra(EXTRA_BOX_ID);
        }
        // Without a box id nothing can be loaded, so the activity reports a cancel and finishes.
        if (boxId == null) {
            Log.e(TAG, "BoxDetailsActivity missing extra " + EXTRA_BOX_ID);

            // Nothing we can do
            setResult(RESULT_CANCELED);
            finish();
        }

        // Show loading fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                .addToBackStack(LOADING_BACK_STACK).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void onFeederSelected(FeederSelectedEvent event) {
        // Pops the feeder picker and anything else above the topmost saved-state entry, leaving
        // the configuration editor on top; that editor is then handed the chosen model.
        getSupportFragmentManager().popBackStack(BACK_STACK_STATE_SAVE, 0);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(EDIT_CONFIG_TAG);
        if (fragment != null && fragment instanceof BoxSettingsConfigurationFragment) {
            ((BoxSettingsConfigurationFragment) fragment).setFeederModel(event.getFeeder());
        }
    }

    @Subscribe
    public void onGetBoxFail(GetBoxFailEvent event) {
        // Asks the loading screen to offer a retry tagged with RETRY_LOAD_BOX, which comes back
        // through onRetry.
        Utils.snackbar(this, R.string.fail_get_box);

        // Show retry
        bus.post(new LoadingFragmentShowRetryEvent(RETRY_LOAD_BOX));
    }

    @Subscribe
    public void onGotBox(GotBoxEvent event) {
        // Got box
        box = event.getBox();
        logger.setDeviceID(box.getId());

        setTitle(box.getDisplayName());
        // isDisabled may be null; only an explicit true shows the admin lock notice.
        adminLockInfoView.setVisibility(box.getIsDisabled() != null && box.getIsDisabled()
                ? View.VISIBLE : View.GONE);

        // Reposts the box so screens already registered get the new copy; @Produce only serves
        // subscribers as they register.
        bus.post(produceCurrentBox());

        // Pop loading back stack
        getSupportFragmentManager().popBackStackImmediate(LOADING_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // Show overview
        if (getSupportFragmentManager().findFragmentByTag(BOX_DETAILS_TAG) == null) {
            // Runs only when no overview exists yet, because onResume reloads on every resume and
            // each load ends here. The overview is added without a back-stack entry, so it sits
            // beneath everything pushed later.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.container, BoxDetailsFragment.newInstance(), BOX_DETAILS_TAG)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }

        // Extras drive two one-off navigations after a load. For example, a launch with
        // notificationType NEW_IMAGE opens the camera gallery on the first load. The extra is then
        // removed from the intent so the next resume's reload doesn't open it again.
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            Bundle bd = intent.getExtras();
            if (bd.containsKey("notificationType") && TextUtils.equals(bd.getString("notificationType"), "NEW_IMAGE")) {
                // Remove extra
                intent.removeExtra("notificationType");
                openCamera(new OpenCameraEvent());
            }

            // The go-to-sub flag is never removed, so payments open after any load that finds the
            // back stack empty, meaning nothing is stacked over the overview.
            if(bd.getBoolean(EXTRA_GO_TO_SUB, false) && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                bus.post(new OpenPaymentsEvent(box.getAccessRight()));
            }
        }
    }

    @Override
    public void onNotificationLevelSelected(CameraDetails.PushNotificationLevel level) {
        // The level is stored as its enum constant name, and the whole box is posted as an update.
        box.setPushNotificationLevel(level.name());
        bus.post(new UpdateBoxEvent(box.getId(), box));
    }

    @Subscribe
    public void onOpenSchedule(OpenScheduleEvent event) {
        // Passes the schedule limit and the astro flag of the loaded box; the result comes back in
        // onActivityResult.
        Intent i = ScheduleActivity.newIntent(this, boxId, box.getFeatures().getScheduleLimit(),
                box.getFeatures().isFeatureEnabled(box.getFeatures().getAstro()),
                event.getAccessRight());
        startActivityForResult(i, REQUEST_EDIT_SCHEDULE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity outright instead of going back one screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.btnAction) {
            // Switches the gallery screen into image selection; with no gallery shown, the click
            // is still consumed and nothing happens.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(GALLERY_TAG);
            if (fragment != null) {
                ((GalleryFragment) fragment).enableSelectingImages();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each preparation resets the item to a hidden "select" action; screens reveal it through
        // handleSelectMenuItemVisibility.
        MenuItem item = menu.findItem(R.id.btnAction);
        item.setTitle(R.string.select);
        item.setVisible(false);
        selectMenuItem = item;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads on every resume, including returns from other activities, so the box is refreshed
        // whenever the screen comes back.
        bus.post(new GetBoxEvent(boxId));
    }

    @Subscribe
    public void onRetry(LoadingRetryEvent event) {
        // Retries for other request codes are ignored.
        if (event.getRequest() == RETRY_LOAD_BOX) {
            bus.post(new GetBoxEvent(boxId));
        }
    }

    @Subscribe
    public void openAlarms(OpenAlarmsEvent event) {
        replaceFragment(R.id.container, AlarmsFragment.newInstance(boxId));
    }

    @Subscribe
    public void openAnimalActivity(OpenAnimalActivityEvent event) {
        // Shares GALLERY_TAG with the camera gallery, which is how the toolbar arrow finds it to
        // call deselect().
        replaceFragment(R.id.container, ActivityDataFragment.newInstance(boxId), GALLERY_TAG);
    }

    @Subscribe
    public void openCamera(OpenCameraEvent event) {
        replaceFragment(R.id.container, OverviewGalleryFragment.newInstance(false, boxId), GALLERY_TAG);
    }

    @Subscribe
    public void openNameEditor(OpenNameEditEvent event) {
        NameEditorFragment fragment = NameEditorFragment.newInstance(box.getDisplayName());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(BACK_STACK_STATE_SAVE).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Subscribe
    public void openPayment(OpenPaymentsEvent event) {
        // The callback gets the updated box from the subscription screen and must return Unit for
        // the Kotlin function type; its parameter shadows the box field.
        replaceFragment(R.id.container, subscriptionFragmentCreator.getValue().createFragment(box.getId(), (box) -> {
            // The subscription screen hands back an updated box. It is posted to subscribers
            // already registered.
            this.box = box;
            bus.post(produceCurrentBox());

            // Update action bar
            actionBar.setLogo(BoxView.getStatusIcon(box));
            actionBar.setTitle("  " + box.getDisplayName());

            return Unit.INSTANCE;
        }, event.getAccessRight()));
    }

    @Subscribe
    public void openPickLocation(OpenPickLocationEvent event) {
        PickLocationFragment fragment = PickLocationFragment.newInstance(box.getLatitude(), box.getLongitude());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(BACK_STACK_STATE_SAVE).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Subscribe
    public void openRemoteControl(OpenRemoteControlEvent event) {
        Fragment fragment = RemoteControlFragment.newInstance(boxId);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(BACK_STACK_STATE_SAVE).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Subscribe
    public void openSelectPicture(OpenSelectPictureEvent event) {
        PictureSelectFragment fragment = PictureSelectFragment.newInstance(box.getImageUrl());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(BACK_STACK_STATE_SAVE).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
    }

    @Subscribe
    public void openSettings(OpenSettingsEvent event) {
        replaceFragment(R.id.container, BoxSettingsFragment.newInstance());
    }

    @Subscribe
    public void permissionDenied(PermissionsDeniedEvent event) {
        // Pops to the topmost saved-state entry, leaving that screen on top.
        Utils.snackbar(this, "Needs permission to write external storage.");

        getSupportFragmentManager().popBackStack(BACK_STACK_STATE_SAVE, 0);
    }

    @Produce
    public CurrentBoxEvent produceCurrentBox() {
        // Wraps the current box, which is null before the first load.
        return new CurrentBoxEvent(box);
    }

    @Subscribe
    public void reloadBox(ReloadBoxEvent event) {
        // Same request as onResume; also used after a successful schedule edit.
        bus.post(new GetBoxEvent(boxId));
    }

    @Subscribe
    public void removeFailed(BoxRemoveFailEvent event) {
        Utils.snackbar(this, R.string.remove_box_failure);
    }

    @Subscribe
    public void removedBox(BoxRemovedEvent event) {
        finish();
    }

    @Override
    public boolean requireSignedin() {
        return true;
    }

    @Subscribe
    public void saveBoxFail(PostBoxFailEvent event) {
        Utils.snackbar(this, R.string.save_box_failed);

        // On failure only entries above the topmost saved-state entry go, so the loading screen
        // closes and the editor stays open with its input.
        getSupportFragmentManager().popBackStack(BACK_STACK_STATE_SAVE, 0);
    }

    @Subscribe
    public void saveConfiguration(FeederDetailsChangeEvent event) {
        // Each saver follows one pattern: change the cached box, cover the editor with a loading
        // screen, then post the whole box; savedBox or saveBoxFail decides where the stack ends.
        box.setConfiguration(event.getConfig());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                .addToBackStack(null).commit();

        bus.post(new PostBoxEvent(box));
    }

    @Subscribe
    public void saveDescription(DescriptionChangedEvent event) {
        box.setDescription(event.getDescription());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                .addToBackStack(null).commit();

        bus.post(new PostBoxEvent(box));
    }

    @Subscribe
    public void saveLocation(PickedLocationEvent event) {
        box.setLocation(event.getLocation());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                .addToBackStack(null).commit();

        bus.post(new PostBoxEvent(box));
    }

    @Subscribe
    public void saveName(NameChangedEvent event) {
        box.setDisplayName(event.getName());

        // Unlike the other savers, this loading entry is named LOADING_BACK_STACK, so a later
        // onGotBox also pops it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                .addToBackStack(LOADING_BACK_STACK).commit();

        bus.post(new PostBoxEvent(box));
    }

    @Subscribe
    public void savePicture(PictureSelectedEvent event) {
        box.setImageFile(event.getImage());

        getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadingFragment.newInstance(), LOADING_TAG)
                .addToBackStack(null).commit();

        bus.post(new PostBoxEvent(box));
    }

    @Subscribe
    public void savedBox(PostedBoxEvent event) {
        Utils.snackbar(this, R.string.save_box_success);

        // The inclusive pop removes the loading screen and the screen beneath it that was pushed
        // under this name. For example, a stack of overview, name editor and loading leaves only
        // the overview.
        getSupportFragmentManager().popBackStack(BACK_STACK_STATE_SAVE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Subscribe
    public void selectFeederModel(OpenSelectFeederEvent event) {
        // The chosen feeder comes back as a FeederSelectedEvent, handled by onFeederSelected.
        replaceFragment(R.id.container, SelectFeederFragment.newInstance(false));
    }
}
