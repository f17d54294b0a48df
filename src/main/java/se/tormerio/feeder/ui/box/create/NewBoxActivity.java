package se.tormerio.feeder.ui.box.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.BoxBuilderEvent;
import se.tormerio.feeder.events.DescriptionChangedEvent;
import se.tormerio.feeder.events.EditDescriptionEvent;
import se.tormerio.feeder.events.FeederDetailsChangeEvent;
import se.tormerio.feeder.events.FeederSelectedEvent;
import se.tormerio.feeder.events.NewBoxCompleteEvent;
import se.tormerio.feeder.events.NewBoxIdentityCompleteEvent;
import se.tormerio.feeder.events.OpenPickLocationEvent;
import se.tormerio.feeder.events.OpenSelectFeederEvent;
import se.tormerio.feeder.events.PickedLampDutyCycleEvent;
import se.tormerio.feeder.events.PickedLocationEvent;
import se.tormerio.feeder.events.PostBoxEvent;
import se.tormerio.feeder.events.PostBoxFailEvent;
import se.tormerio.feeder.events.PostedBoxEvent;
import se.tormerio.feeder.events.ScanResultEvent;
import se.tormerio.feeder.model.BoxConfiguration;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DFeederModel;
import se.tormerio.feeder.ui.DescriptionEditorFragment;
import se.tormerio.feeder.ui.LoadingFragment;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;
import se.tormerio.feeder.ui.box.SelectFeederFragment;
import se.tormerio.feeder.utils.Utils;

/**
 * Hosts the add-box flow: identity, feeder selection, configuration, info, then posting. The step
 * fragments share one DBox.Builder and report back through bus events handled here.
 */
public class NewBoxActivity extends BaseActionBarActivity {
    private static final String LOADING_FRAGMENT_TAG = "loading";
    private static final String IDENTITY_BACK_STACK = "identity";
    private static final String BACK_STACK_SELECT_FEEDER = "select_feeder";
    private static final String LOADING_BACK_STACK = "loading_back_stack";
    private static final String BACK_STACK_STATE_SAVE = "save_state";

    public static final String EXTRA_BOX_ID = "box_id";
    /**
     * Created in onCreate, or carried over from the previous instance on a configuration change.
     */
    DBox.Builder builder;
    Long lampDutyCycle;

    @BindView(R.id.action_bar)
    Toolbar actionBar;

    private State state = State.READY;

    public static Intent newIntent(Context context) {
        return new Intent(context, NewBoxActivity.class);
    }

    /**
     * Unset builder flags fall back to defaults: no buff sensor, no level meter, save food on. The
     * duty cycle may still be null.
     */
    private BoxConfiguration genBoxConfiguration(DFeederModel feeder) {
        BoxConfiguration config = new BoxConfiguration(feeder,
                builder.hasBuffSensor() == null ? false : builder.hasBuffSensor(),
                builder.hasLevelMeter() == null ? false : builder.hasLevelMeter(),
                builder.getShouldSaveFood() == null ? true : builder.getShouldSaveFood(),
                lampDutyCycle,
                builder.getPrivateDevice());
        return config;
    }

    private State getState() {
        return state;
    }

    private void setState(State state) {
        this.state = state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is used only if it is non-empty and the builder exists. The IMEI is
        // stored in the builder before ScanResultEvent goes out.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && !TextUtils.isEmpty(result.getContents())) {
            if (builder != null) {
                builder.setImei(result.getContents());
                bus.post(new ScanResultEvent(result));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getState() == State.LOADING) {
            // Don't allow backing out of anything that should be loading
            return;
        }
        super.onBackPressed();
    }

    @Subscribe
    public void onBoxIdentityComplete(NewBoxIdentityCompleteEvent event) {
        // Identity is done, so move straight to feeder selection.
        selectFeeder(new OpenSelectFeederEvent());
    }

    @Subscribe
    public void onBoxPostFail(PostBoxFailEvent event) {
        // Runs for every failure kind. It uses the back-stack name the loading screen was added
        // under in onNewBoxComplete.
        getSupportFragmentManager().popBackStack(LOADING_BACK_STACK, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch (event.getFailure()) {
            case CONFLICT:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.new_box_conflict)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Do nothing
                            }
                        })
                        .create()
                        .show();
                break;
            case NETWORK:
                Utils.snackbar(this, R.string.failed_to_save_box_network);
                break;
            default:
                Utils.snackbar(this, R.string.failed_to_save_box_unknown);
        }
        // Back to READY so the user can leave or submit again.
        setState(State.READY);
    }

    @Subscribe
    public void onBoxSaved(PostedBoxEvent event) {
        final Intent intent = new Intent();
        // The caller gets the new box's id under EXTRA_BOX_ID.
        intent.putExtra(EXTRA_BOX_ID, event.getBox().getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_box);
        ButterKnife.bind(this);

        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        setSupportActionBar(actionBar);

        // A recreated activity takes over the previous builder when one was retained. Only a
        // fresh start adds the identity step. Astro starts disabled.
        if (savedInstanceState != null) {
            builder = (DBox.Builder) getLastCustomNonConfigurationInstance();
        }
        if (builder == null) {
            builder = new DBox.Builder();
            builder.setIsAstroEnabled(false);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, NewBoxIdentityFragment.newInstance())
                    .commit();

        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return builder;
    }

    @Subscribe
    public void onFeederDetailsChange(FeederDetailsChangeEvent event) {
        builder.setConfiguration(event.getConfig());
        replaceFragment(R.id.container, NewBoxInfoFragment.newInstance());
    }

    @Subscribe
    public void onFeederSelected(FeederSelectedEvent event) {
        builder.setFeeder(event.getFeeder());
        // The configuration step is seeded from the builder's current flags and the picked duty
        // cycle.
        replaceFragment(R.id.container, NewBoxConfigurationFragment.newInstance(genBoxConfiguration(event.getFeeder())));
    }

    @Subscribe
    public void onNewBoxComplete(NewBoxCompleteEvent event) {
        // State goes to LOADING first, so back presses are ignored until a PostBoxFailEvent resets
        // it or a PostedBoxEvent finishes the activity.
        setState(State.LOADING);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, LoadingFragment.newInstance(), LOADING_FRAGMENT_TAG)
                .addToBackStack(LOADING_BACK_STACK)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();

        bus.post(new PostBoxEvent(builder.build()));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This local dialog builder hides the DBox builder field within this block.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.cancel_new_box));
            builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int i) {
                    // Leaving drops the unsaved box and reports RESULT_CANCELED.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
            builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Do nothing
                }
            });
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onPickLocation(OpenPickLocationEvent event) {
        // The picker opens at the builder's current coordinates, which may not be set yet.
        final PickLocationFragment frag =
                PickLocationFragment.newInstance(builder.getLatitude(), builder.getLongitude());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, frag)
                .addToBackStack(BACK_STACK_STATE_SAVE)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @Subscribe
    public void onPickedLampDutyCycleEvent(PickedLampDutyCycleEvent event) {
        // Only stored here. It reaches a configuration the next time genBoxConfiguration runs,
        // which happens when a feeder is selected.
        lampDutyCycle = event.getLampDutyCycle();
    }

    @Subscribe
    public void onPickedLocation(PickedLocationEvent event) {
        final LatLng location = event.getLocation();
        // A null location keeps the old coordinates. Values are narrowed to float.
        if (location != null) {
            builder.setLatitude((float) location.latitude);
            builder.setLongitude((float) location.longitude);
        }
        // Runs even when no location came back. It uses the same back-stack name the picker was
        // added under.
        getSupportFragmentManager().popBackStack(BACK_STACK_STATE_SAVE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Otto calls this when a BoxBuilderEvent subscriber registers, so each step fragment receives
     * the shared builder as soon as it registers.
     */
    @Produce
    public BoxBuilderEvent produceBoxBuilder() {
        return new BoxBuilderEvent(builder);
    }

    @Override
    public boolean requireSignedin() {
        return true;
    }

    @Subscribe
    public void selectFeeder(OpenSelectFeederEvent event) {
        if (!getSupportFragmentManager().popBackStackImmediate(BACK_STACK_SELECT_FEEDER, 0)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, SelectFeederFragment.newInstance(true))
                    .addToBackStack(BACK_STACK_SELECT_FEEDER)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    /**
     * LOADING lasts only from onNewBoxComplete until a post failure. A successful post finishes
     * the activity.
     */
    private enum State {
        LOADING,
        READY
    }

    @Subscribe
    public void descriptionChanged(DescriptionChangedEvent event) {
        // The description is stored before the editor's back-stack name is handled, as in
        // onPickedLocation.
        builder.setDescription(event.getDescription());
        getSupportFragmentManager().popBackStack(BACK_STACK_STATE_SAVE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Subscribe
    public void editDescription(EditDescriptionEvent event) {
        // The editor starts from the builder's current description.
        final DescriptionEditorFragment frag =
                DescriptionEditorFragment.newInstance(builder.getDescription());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, frag)
                .addToBackStack(BACK_STACK_STATE_SAVE)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }
}
