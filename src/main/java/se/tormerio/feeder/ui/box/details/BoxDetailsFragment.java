/*
 * Shows one feeder's details screen and keeps it in step with the box published on the event bus.
 * Each CurrentBoxEvent with a non-null box replaces the shared box field, updates the action bar
 * and runs every setup method in turn. Each setup method reads the box's access right and feature
 * flags to dim, lock or enable one tile. Click handlers read that same field and either post a
 * navigation event, show the tier-locked dialog or open the test dialog. The setup methods write
 * to views that onCreateView binds, so an event needs those bindings in place first.
 */
package se.tormerio.feeder.ui.box.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.ImmutableList;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.events.OpenAlarmsEvent;
import se.tormerio.feeder.events.OpenAnimalActivityEvent;
import se.tormerio.feeder.events.OpenCameraEvent;
import se.tormerio.feeder.events.OpenPaymentsEvent;
import se.tormerio.feeder.events.OpenRemoteControlEvent;
import se.tormerio.feeder.events.OpenScheduleEvent;
import se.tormerio.feeder.events.OpenSettingsEvent;
import se.tormerio.feeder.events.ReloadBoxEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.tier.SubscriptionTierLockedDialog;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.BoxMapFragment;
import se.tormerio.feeder.ui.box.TestBoxDialog;
import se.tormerio.feeder.ui.view.BoxDetailsView;
import se.tormerio.feeder.ui.view.BoxView;

public class BoxDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    private static final String TAG = "BoxDetailsFragment";
    private static final String ARG_ID = "box_id";

    /**
     * Also the scroll target for the options link, so scrollToOptions depends on this view's
     * position in the scroll view.
     */
    @BindView(R.id.box_details)
    BoxDetailsView boxDetailsView;
    /**
     * Holds the pages built by newTopFragments, and the indicator below draws one dot per page.
     */
    @BindView(R.id.pager) ViewPager contextPager;
    @BindView(R.id.pager_indicator) CirclePageIndicator pageIndicator;
    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.options) TextView optionsView;

    /**
     * Each feature tile has a dim overlay and a lock or no-access icon, which the setup methods
     * show together when the tile is unavailable.
     */
    @BindView(R.id.scheduleDimLayout) View scheduleDimLayout;
    @BindView(R.id.schedule) FrameLayout scheduleLayout;
    @BindView(R.id.schedule_count) TextView scheduleCountView;
    @BindView(R.id.schedule_no_access) ImageView scheduleNoAccessView;

    @BindView(R.id.remoteDimLayout) View remoteDimLayout;
    @BindView(R.id.remoteControlContainer) ConstraintLayout remoteView;
    @BindView(R.id.remoteControlLockIcon) ImageView remoteControlLockIcon;

    @BindView(R.id.animalDimLayout) View animalDimLayout;
    @BindView(R.id.animalActivityLockIcon) ImageView animalLockIcon;

    @BindView(R.id.galleryDimLayout) View galleryDimLayout;
    @BindView(R.id.galleryContainer) ConstraintLayout galleryView;
    @BindView(R.id.galleryLockIcon) ImageView galleryLockIcon;

    @BindView(R.id.alarmDimLayout) View alarmDimLayout;
    @BindView(R.id.alarmLayout) FrameLayout alarmLayout;
    @BindView(R.id.alarm_count) TextView alarmCountView;
    @BindView(R.id.alarm_no_access) ImageView alarmNoAccess;

    @BindView(R.id.settingsDimLayout) View settingsDimLayout;
    @BindView(R.id.settingsLayout) FrameLayout settingsLayout;
    @BindView(R.id.settings_no_access) ImageView settingsNoAccess;

    @BindView(R.id.subscriptionDimLayout) View subscriptionDimLayout;
    @BindView(R.id.subscriptionLayout) FrameLayout subscriptionLayout;
    @BindView(R.id.expireText) TextView expireView;
    @BindView(R.id.subscription_no_access) ImageView subscriptionNoAccess;

    @BindView(R.id.calibrationDimLayout) View calibrationDimLayout;
    @BindView(R.id.calibrateLayout) FrameLayout calibrateLayout;
    @BindView(R.id.test_box_status) TextView testBoxStatusView;
    @BindView(R.id.calibration_no_access) ImageView calibrationNoAccess;

    /**
     * Resolved through Koin only when getValue is first called, which happens on the first click
     * of a tier-locked tile.
     */
    private Lazy<SubscriptionTierLockedDialog.Creator> lockedDialogCreator = KoinJavaComponent.inject(SubscriptionTierLockedDialog.Creator.class);

    /**
     * Set only by currentBox, so it stays null until the first event that carries a non-null box.
     */
    DBox box;

    public static BoxDetailsFragment newInstance() {
        return new BoxDetailsFragment();
    }

    /**
     * Page order is fixed as feeding, then an optional map, then description; a box without
     * coordinates gives two pages, and one with coordinates gives three.
     */
    private static List<Fragment> newTopFragments(DBox box)
    {
        ImmutableList.Builder<Fragment> builder = ImmutableList.builder();
        builder.add(FeedingFragment.newInstance());

        if (box.hasCoordinates()) {
            builder.add(BoxMapFragment.newInstance());
        }

        builder.add(BoxDescriptionFragment.newInstance());

        return builder.build();
    }

    private void setupBoxPagerAndDetails()
    {
        boxDetailsView.setBox(box);

        // A new adapter is built on every box event, so the pages are rebuilt each time rather
        // than updated in place.
        FragmentArrayPagerAdapter adapter = new FragmentArrayPagerAdapter(getChildFragmentManager(), newTopFragments(box));
        contextPager.setAdapter(adapter);
        pageIndicator.setViewPager(contextPager);
    }

    /**
     * Guests get a dimmed tile that cannot be clicked; every other level shows entries over the
     * plan limit, so 3 entries with a limit of 5 reads "3/5", and a null schedule shows an empty
     * label.
     */
    private void setupBoxSchedule()
    {
        Boolean isGuestAccessLevel = box.getAccessRight().isGuest();
        Boolean isUserAccessLevel = box.getAccessRight().isUser();

        if (isGuestAccessLevel) {
            scheduleNoAccessView.setVisibility(View.VISIBLE);
            scheduleCountView.setVisibility(View.GONE);
            scheduleLayout.setClickable(false);
            scheduleDimLayout.setVisibility(View.VISIBLE);
        } else if (isUserAccessLevel) {
            scheduleNoAccessView.setVisibility(View.GONE);
            scheduleCountView.setVisibility(View.VISIBLE);
            scheduleCountView.setText(box.getSchedule() != null ? box.getSchedule().size()+ "/" + box.getFeatures().getScheduleLimit() : "");
            scheduleLayout.setClickable(true);
            scheduleDimLayout.setVisibility(View.GONE);
        } else {
            scheduleNoAccessView.setVisibility(View.GONE);
            scheduleCountView.setVisibility(View.VISIBLE);
            scheduleCountView.setText(box.getSchedule() != null ? box.getSchedule().size()+ "/" + box.getFeatures().getScheduleLimit() : "");
            scheduleLayout.setClickable(true);
            scheduleDimLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Guests see the no-access icon and cannot click; all other levels get a clickable tile, with
     * a lock icon shown only when the plan enables neither remote feature.
     */
    private void setupBoxRemoteControl()
    {
        Boolean isGuestAccessLevel = box.getAccessRight().isGuest();

        if (isGuestAccessLevel) {
            // The same ImageView serves both states, so its drawable is set again on every call to
            // match the branch taken.
            remoteControlLockIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_no_access, null));
            remoteControlLockIcon.setVisibility(View.VISIBLE);
            remoteDimLayout.setVisibility(View.VISIBLE);
            remoteView.setClickable(false);
        } else {
            remoteControlLockIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_lock, null));
            remoteDimLayout.setVisibility(View.GONE);
            remoteView.setClickable(true);

            // Uses the same condition as openRemoteControl, so the icon and the click result stay
            // consistent.
            boolean isTierValid = box.getFeatures().isFeatureEnabled(box.getFeatures().getBtRemote())
                                  ||
                                  box.getFeatures().isFeatureEnabled(box.getFeatures().getInternetRemote());

            if(isTierValid) {
                remoteControlLockIcon.setVisibility(View.GONE);
            } else {
                remoteControlLockIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Has no access-right check and never changes clickability, so a locked gallery still takes
     * clicks and openCamera decides what to do.
     */
    private void setupBoxPhotoGallery()
    {
        boolean isTierValid = box.getFeatures().isFeatureEnabled(box.getFeatures().getImageGallery());

        if(isTierValid) {
            galleryLockIcon.setVisibility(View.GONE);
        } else {
            galleryLockIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like the gallery, this only toggles the lock icon; openAnimalActivity repeats the feature
     * check when the tile is clicked.
     */
    private void setupAnimalActivity()
    {
        boolean isTierValid = box.getFeatures().isFeatureEnabled(box.getFeatures().getActivitySensor());

        if(isTierValid) {
            animalLockIcon.setVisibility(View.GONE);
        } else {
            animalLockIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-guests see the raw alarm count, so two alarms read "2", and a null alarm list shows an
     * empty label.
     */
    private void setupBoxAlarms()
    {
        Boolean isGuestAccessLevel = box.getAccessRight().isGuest();

        if (isGuestAccessLevel) {
            alarmDimLayout.setVisibility(View.VISIBLE);
            alarmNoAccess.setVisibility(View.VISIBLE);
            alarmLayout.setClickable(false);
            alarmCountView.setVisibility(View.GONE);
        } else {
            alarmDimLayout.setVisibility(View.GONE);
            alarmNoAccess.setVisibility(View.GONE);
            alarmLayout.setClickable(true);
            alarmCountView.setVisibility(View.VISIBLE);
            alarmCountView.setText(box.getAlarms() != null ? "" + box.getAlarms().size() : "");
        }
    }

    /**
     * Clickability is set after the branch from the same flag, so guests see the overlay and
     * cannot open settings.
     */
    private void setupBoxSettings()
    {
        Boolean isGuestAccessLevel = box.getAccessRight().isGuest();

        if (isGuestAccessLevel) {
            settingsDimLayout.setVisibility(View.VISIBLE);
            settingsNoAccess.setVisibility(View.VISIBLE);
        } else {
            settingsDimLayout.setVisibility(View.GONE);
            settingsNoAccess.setVisibility(View.GONE);
        }

        settingsLayout.setClickable(!isGuestAccessLevel);
    }

    /**
     * Guests and users get a dimmed, unclickable tile; only the remaining levels see the expiry
     * text and can open payments.
     */
    private void setupBoxSubscription()
    {
        Boolean isGuest = box.getAccessRight().isGuest();
        Boolean isUser = box.getAccessRight().isUser();

        if(isGuest || isUser) {
            subscriptionDimLayout.setVisibility(View.VISIBLE);
            subscriptionNoAccess.setVisibility(View.VISIBLE);
            subscriptionLayout.setClickable(false);
        } else {
            subscriptionDimLayout.setVisibility(View.GONE);
            subscriptionNoAccess.setVisibility(View.GONE);
            subscriptionLayout.setClickable(true);

            // The colour is applied before the null-subscription check, so it is set even when the
            // expiry text ends up hidden.
            if (box.isTimeToWarnUser()) {
                expireView.setTextColor(getResources().getColor(R.color.payments_invalid_box));
            } else {
                expireView.setTextColor(getResources().getColor(R.color.payments_valid_box));
            }

            // A feeder without a subscription shows no expiry.
            if (box.getSubscription() == null) {
                expireView.setVisibility(View.GONE);
                return;
            }
            expireView.setVisibility(View.VISIBLE);

            // The pattern gives a zero-padded year-month-day string built with the default locale.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String expiresString = simpleDateFormat.format(box.getSubscription().getExpires());

            // A paused subscription adds a second line under the date instead of replacing it.
            if (box.getIsSubscriptionPaused()) {
                expiresString += "\n" + getResources().getString(R.string.paused);
            }

            expireView.setText(expiresString);
        }
    }

    /**
     * Same access rule as the subscription tile; only the levels that can click it get the test
     * status text.
     */
    private void setupBoxCalibration() {
        Boolean isGuest = box.getAccessRight().isGuest();
        Boolean isUser = box.getAccessRight().isUser();

        if(isGuest || isUser) {
            calibrationDimLayout.setVisibility(View.VISIBLE);
            calibrationNoAccess.setVisibility(View.VISIBLE);
            calibrateLayout.setClickable(false);
        } else {
            calibrationDimLayout.setVisibility(View.GONE);
            calibrationNoAccess.setVisibility(View.GONE);
            calibrateLayout.setClickable(true);

            testBoxStatusView.setText(testBoxStatusString());
        }
    }

    /**
     * A running test takes priority over any stored result; otherwise a stored date produces the
     * localized date plus a success or failure line.
     */
    private String testBoxStatusString() {

        Date lastTestDate = box.getLatestTestRunDate();
        Boolean success = box.getWasLatestTestRunSuccessful();
        DBox.State state = box.getState();

        if(state == DBox.State.TEST_RUN) {
            return getString(R.string.test_in_progress);
        }

        if(lastTestDate != null) {
            // The ternary unboxes the success flag, so whenever a test date exists it needs a
            // non-null value.
            int resourceId = success ?  R.string.successful_test : R.string.test_box_failure;
            String formattedDate = DateFormat.getDateInstance().format(lastTestDate);
            return formattedDate + "\n" + getString(resourceId);
        } else {
            return getString(R.string.no_successful_test);
        }
    }

    @Subscribe
    public void currentBox(CurrentBoxEvent event)
    {
        // The field is replaced only after the null check, so a null box returns early,
        // leaving the previous box and every view showing its state.
        DBox newBox = event.getBox();
        if (newBox == null) return;
        box = newBox;

        // The activity can be null while the fragment is detached, and then only the action bar
        // update is skipped.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setIcon(BoxView.getStatusIcon(box));
                // The two leading spaces keep the title text away from the status icon.
                actionBar.setTitle("  " + box.getDisplayName());
            }
        }

        // Each setup method reads the box field assigned above, which is why the field is set
        // before any of them run.
        setupBoxPagerAndDetails();
        setupBoxSchedule();
        setupBoxRemoteControl();
        setupAnimalActivity();
        setupBoxPhotoGallery();
        setupBoxAlarms();
        setupBoxSettings();
        setupBoxSubscription();
        setupBoxCalibration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_box_details, container, false);
        // Binds both the @BindView fields and the @OnClick handlers below, so none of them work
        // before this call.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.options)
    public void scrollToOptions()
    {
        // Scrolls until the top of the details view reaches the top of the scroll view.
        scrollView.smoothScrollTo(0, boxDetailsView.getTop());
    }

    @OnClick(R.id.calibrateLayout)
    public void testBoxDialog()
    {
        // This dialog uses the fragment manager returned by getFragmentManager, while the
        // tier-locked dialogs below use the child manager.
        FragmentManager fragmentManager = getFragmentManager();
        DialogFragment testBoxDialog = TestBoxDialog.newInstance(box.getId());
        testBoxDialog.show(fragmentManager, "test_box_dialog");
    }

    @OnClick(R.id.schedule)
    public void openSchedule()
    {
        // Passes the access right along with the event so the receiver knows which level opened
        // the schedule.
        getBus().post(new OpenScheduleEvent(box.getAccessRight()));
    }

    /**
     * The tile stays clickable even when locked, so the plan check is repeated here to choose
     * between navigating and showing the locked dialog.
     */
    @OnClick(R.id.remoteControlContainer)
    public void openRemoteControl()
    {
        boolean isTierValid = box.getFeatures().isFeatureEnabled(box.getFeatures().getBtRemote())
              ||
              box.getFeatures().isFeatureEnabled(box.getFeatures().getInternetRemote());

        if(isTierValid) {
            getBus().post(new OpenRemoteControlEvent());
        } else {
            lockedDialogCreator.getValue().createFragment(box.getId()).show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
        }
    }

    /**
     * This id is not one of the bound views, so none of the setup methods change its clickability;
     * the feature check below is the only gate.
     */
    @OnClick(R.id.animalActivity)
    public void openAnimalActivity()
    {
        boolean isTierValid = box.getFeatures().isFeatureEnabled(box.getFeatures().getActivitySensor());

        if(isTierValid) {
            getBus().post(new OpenAnimalActivityEvent());
        } else {
            lockedDialogCreator.getValue().createFragment(box.getId()).show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
        }
    }

    @OnClick(R.id.galleryContainer)
    public void openCamera()
    {
        // Clicks that come before the first box event do nothing here.
        if(box != null) {
            boolean isTierValid = box.getFeatures().isFeatureEnabled(box.getFeatures().getImageGallery());

            if(isTierValid) {
                getBus().post(new OpenCameraEvent());
            } else {
                lockedDialogCreator.getValue().createFragment(box.getId()).show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
            }
        }
    }

    /**
     * Reached only while setupBoxAlarms leaves the tile clickable, which is for non-guests.
     */
    @OnClick(R.id.alarmLayout)
    public void openAlarms()
    {
        getBus().post(new OpenAlarmsEvent());
    }

    /**
     * Gated the same way by setupBoxSettings, so guests never post this event.
     */
    @OnClick(R.id.settingsLayout)
    public void openSettings()
    {
        getBus().post(new OpenSettingsEvent());
    }

    /**
     * The tile is clickable for every level except guest and user, but the event is posted only
     * for manager or owner; any other level does nothing.
     */
    @OnClick(R.id.subscriptionLayout)
    public void openPayment() {
        Boolean hasUserPayAccess = box.getAccessRight().isManager();
        Boolean isAdminAccess = box.getAccessRight().isOwner();

        if(hasUserPayAccess || isAdminAccess) {
            getBus().post(new OpenPaymentsEvent(box.getAccessRight()));
        }
    }

    /**
     * Asks for a reload over the bus rather than fetching anything here; any new box state reaches
     * this fragment only through currentBox.
     */
    @Override
    public void onRefresh()
    {
        getBus().post(new ReloadBoxEvent());
    }
}
