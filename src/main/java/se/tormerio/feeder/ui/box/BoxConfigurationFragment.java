/*
 * Shows and edits one box's feeder configuration. argBundle packs a serialized configuration, an
 * identifier string and three tier flags. onCreate reads back the configuration and its feeder
 * model, and onViewCreated fills the switches from them. Each of the level, food-saving and buff
 * sensor switches undoes itself and opens a subscription-locked dialog when its tier flag is
 * false. A lamp duty cycle picked in the slider dialog arrives through a bus event into a field.
 * save() gathers the switches, that field and the selected feeder into a new configuration and
 * posts it on the bus.
 */
package se.tormerio.feeder.ui.box;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.FeederDetailsChangeEvent;
import se.tormerio.feeder.events.OpenSelectFeederEvent;
import se.tormerio.feeder.events.PickedLampDutyCycleEvent;
import se.tormerio.feeder.model.BoxConfiguration;
import se.tormerio.feeder.model.DFeederModel;
import se.tormerio.feeder.tier.SubscriptionTierLockedDialog;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.view.FeederView;
import se.tormerio.feeder.utils.Utils;

public class BoxConfigurationFragment extends BaseFragment {

    private static final String TAG = "FeederDetailsFragment";
    /**
     * Bundle keys written by argBundle and read in onCreate and onViewCreated. The three flag keys
     * are read with a default of true, so a bundle without them leaves every feature unlocked.
     */
    private static final String ARG_CONFIGURATION = "FeederDetailsFragmentARG_CONFIGURATION";
    private static final String ARG_IMEI = "FeederDetailsFragmentARG_IMEI";
    private static final String ARG_IS_LEVEL_ENABLED = "FeederDetailsFragmentARG_LEVEL";
    private static final String ARG_IS_SAVING_ENABLED = "FeederDetailsFragmentARG_SAVING";
    private static final String ARG_IS_ANIMAL_ACTIVITY_ENABLED = "FeederDetailsFragmentARG_ANIMAL_ACTIVITY";

    private static final String SLIDER_DIALOG_TAG = "LAMPDUTYCYCLESLIDERDIALOG_TAG";

    /**
     * Resolved lazily through Koin. The creator is only fetched the first time a locked switch is
     * toggled, because getValue is called only in the locked branches of the listeners.
     */
    private Lazy<SubscriptionTierLockedDialog.Creator> tierAlertCreator
            = KoinJavaComponent.inject(SubscriptionTierLockedDialog.Creator.class);



    @BindView(R.id.feeder)
    FeederView feederView;
    @BindView(R.id.feeder_help)
    Button feederHelpButton;
    @BindView(R.id.buff_sensor_switch)
    SwitchCompat buffSensorSwitch;
    @BindView(R.id.buff_sensor_status)
    TextView buffSensorStatusView;
    @BindView(R.id.buff_sensor_title)
    TextView buffSensorTextView;
    @BindView(R.id.food_save_title)
    TextView foodSaveTitle;
    @BindView(R.id.food_save_switch)
    SwitchCompat foodSaveSwitch;
    @BindView(R.id.food_save_status)
    TextView foodSaveStatusView;
    @BindView(R.id.food_level_sensor_switch)
    SwitchCompat foodLevelSwitch;
    @BindView(R.id.food_level_sensor_status)
    TextView foodLevelStatusView;
    @BindView(R.id.food_level_sensor_title)
    TextView foodLevelSensor;
    @BindView(R.id.imei)
    TextView imeiView;
    @BindView(R.id.swPrivateMode)
    SwitchCompat privateModeSwitch;

    /**
     * Null until a PickedLampDutyCycleEvent arrives. openSliderDialog falls back to the
     * configuration's value while it is null, whereas save() passes this field to the new
     * configuration exactly as it is.
     */
    Long lampDutyCycle;

    /**
     * Read once in onCreate from the arguments. It supplies every initial switch state and the
     * fallback duty cycle.
     */
    private BoxConfiguration fromConfig;
    /**
     * Starts as the configuration's feeder model and is replaced by setFeederModel. save() and
     * openFeederHelp read it.
     */
    private DFeederModel selectedFeeder;

    /**
     * The caller must set this bundle as the fragment's arguments. onCreate casts the
     * configuration out of getArguments() and dereferences it, so leaving out the configuration
     * fails there.
     */
    public static Bundle argBundle(BoxConfiguration configuration,
                                   String imei,
                                   boolean isLevelEnabled,
                                   boolean isSavingEnabled,
                                   boolean isAnimalActivityEnabled) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_CONFIGURATION, configuration);
        arguments.putString(ARG_IMEI, imei);
        arguments.putBoolean(ARG_IS_LEVEL_ENABLED, isLevelEnabled);
        arguments.putBoolean(ARG_IS_SAVING_ENABLED, isSavingEnabled);
        arguments.putBoolean(ARG_IS_ANIMAL_ACTIVITY_ENABLED, isAnimalActivityEnabled);

        return arguments;
    }

    /**
     * Also gates food saving on the sensor. Turning the sensor off unchecks food saving, which
     * fires that switch's listener if it was on. Example: sensor off with the saving tier unlocked
     * leaves food saving unchecked and its whole row disabled; sensor on re-enables the row but
     * does not re-check it.
     */
    private void buffSensorOnOff(boolean on) {
        buffSensorStatusView.setText(on
                ? R.string.sensor_connected
                : R.string.buff_sensor_disconnected);

        if (!on) {
            foodSaveSwitch.setChecked(false);
        }
        // When the saving tier is locked, the row is left disabled as onViewCreated set it,
        // whatever the sensor state.
        if (getArguments().getBoolean(ARG_IS_SAVING_ENABLED, true)) {
            enableFoodSaveSwitch(on);
        }
    }

    private void enableFoodSaveSwitch(boolean isEnabled) {
        foodSaveSwitch.setEnabled(isEnabled);
        foodSaveTitle.setEnabled(isEnabled);
        foodSaveStatusView.setEnabled(isEnabled);
    }

    private void foodLevelOnOff(boolean on) {
        foodLevelStatusView.setText(on
                ? R.string.sensor_connected
                : R.string.sensor_disconnected);
    }

    private void foodSaveOnOff(boolean on) {
        foodSaveStatusView.setText(on
                ? R.string.food_save_on_message
                : R.string.food_save_off_message);
    }

    /**
     * A ColorStateList uses the first state set that matches, and the empty set matches any state.
     * The thumb is therefore gray whether disabled, checked or neither, so the switch looks
     * inactive even though it stays clickable.
     */
    private void setSwitchAsDisabled(SwitchCompat switchCompat) {
        switchCompat.setThumbTintList(new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_checked},
                new int[0]
        }, new int[]{
                Color.GRAY,
                Color.GRAY,
                Color.GRAY
        }));

        // The track tint is only applied from API level N (24) up; below that only the thumb turns
        // gray.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switchCompat.setTrackTintList(new ColorStateList(new int[][]{
                    new int[]{-android.R.attr.state_enabled},
                    new int[0]
            }, new int[]{
                    Color.GRAY,
                    Color.GRAY
            }));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments from argBundle. The configuration's feeder model becomes the initial
        // selection before any view exists.
        fromConfig = (BoxConfiguration) getArguments().getSerializable(ARG_CONFIGURATION);
        selectedFeeder = fromConfig.getFeederModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_box_configuration, container, false);
        // Binding has to happen here, before onViewCreated touches any of the annotated views.
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Keeps the picked value so a reopened slider starts from it and save() sends it.
     */
    @Subscribe
    public void onPickedLampDutyCycleEvent(PickedLampDutyCycleEvent event) {
        // Replaces any earlier pick; the last event received wins.
        lampDutyCycle = event.getLampDutyCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.configuration);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // May be null. The identifier row is then hidden at the end of this method, and the tier
        // dialog is created with null.
        String imei = getArguments().getString(ARG_IMEI);

        // Shows the feeder from the arguments. setFeederModel also sets the help button visibility
        // from the same help URL check.
        setFeederModel(selectedFeeder);
        // show/hide help button
        feederHelpButton.setVisibility(selectedFeeder.getHelpURL() == null
                ? View.GONE
                : View.VISIBLE);

        // Captured as a final local so the listener below uses the flag as it stood when the view
        // was created.
        final boolean isFoodLevelEnabled = getArguments().getBoolean(ARG_IS_LEVEL_ENABLED, true);
        foodLevelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isFoodLevelEnabled) {
                    foodLevelOnOff(isChecked);
                } else {
                    buttonView.setChecked(false);
                    tierAlertCreator.getValue().createFragment(imei)
                            .show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
                }
            }
        });
        // The listener is attached before the stored value is applied. setChecked fires it only
        // when the state changes, so the status text is refreshed explicitly for the unchanged
        // case. While the tier locks the level meter it starts off, so the listener does not fire.
        foodLevelSwitch.setChecked(isFoodLevelEnabled
                && Utils.get(fromConfig.getHasLevelMeter(), false));
        foodLevelOnOff(foodLevelSwitch.isChecked());
        // When locked, the switch gets gray styling and its title and status are disabled, but the
        // switch itself stays enabled. A tap therefore still reaches the listener, which shows the
        // tier dialog.
        if (!isFoodLevelEnabled) {
            setSwitchAsDisabled(foodLevelSwitch);
            foodLevelStatusView.setEnabled(false);
            foodLevelSensor.setEnabled(false);
        }

        final boolean isFoodSaverEnabled = getArguments().getBoolean(ARG_IS_SAVING_ENABLED, true);
        foodSaveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isFoodSaverEnabled) {
                    foodSaveOnOff(isChecked);
                } else {
                    buttonView.setChecked(false);
                    tierAlertCreator.getValue().createFragment(imei)
                            .show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
                }
            }
        });
        // Food saving defaults to on when the configuration has no value; both sensors default to
        // off. While the tier locks food saving it starts off, so the listener does not fire.
        foodSaveSwitch.setChecked(isFoodSaverEnabled
                && Utils.get(fromConfig.getShouldSaveFood(), true));
        foodSaveOnOff(foodSaveSwitch.isChecked());
        // Same locked styling as the level meter: the switch stays tappable so the listener can
        // show the tier dialog.
        if (!isFoodSaverEnabled) {
            setSwitchAsDisabled(foodSaveSwitch);
            foodSaveTitle.setEnabled(false);
            foodSaveStatusView.setEnabled(false);
        }

        final boolean isAnimalActivityEnabled =
                getArguments().getBoolean(ARG_IS_ANIMAL_ACTIVITY_ENABLED, true);
        buffSensorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passing through buffSensorOnOff means every user toggle of the sensor also
                // updates whether food saving can be used.
                if (isAnimalActivityEnabled) {
                    buffSensorOnOff(isChecked);
                } else {
                    buttonView.setChecked(false);
                    tierAlertCreator.getValue().createFragment(imei)
                            .show(getChildFragmentManager(), SubscriptionTierLockedDialog.TAG);
                }
            }
        });
        // The buff sensor is applied after food saving on purpose. A sensor that is off then
        // unchecks food saving even if the stored value said true. While the tier locks it, the
        // sensor starts off.
        buffSensorSwitch.setChecked(isAnimalActivityEnabled
                && Utils.get(fromConfig.getHasBuffSensor(), false));
        // Needed even when setChecked fired nothing. This call greys out the food-saving row when
        // the sensor starts off and the saving tier is unlocked.
        buffSensorOnOff(buffSensorSwitch.isChecked());
        // Only the buff sensor's own title and status are disabled here; food saving keeps
        // whatever state the call above left it in.
        if (!isAnimalActivityEnabled) {
            setSwitchAsDisabled(buffSensorSwitch);
            buffSensorTextView.setEnabled(false);
            buffSensorStatusView.setEnabled(false);
        }

        // Private mode has no tier gate and no listener. It defaults to off and is only read back
        // in save().
        privateModeSwitch.setChecked(Utils.get(fromConfig.getPrivateBox(), false));

        // With an identifier the row reads the localized prefix, a space, then the identifier;
        // without one the row is removed from layout.
        if (imei != null) {
            imeiView.setVisibility(View.VISIBLE);
            imeiView.setText(getString(R.string.imei_is) + " " + imei);
        } else {
            imeiView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.feeder_help)
    public void openFeederHelp() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The help button is gone whenever the feeder's help URL is null, so this click has a URL
        // to open.
        i.setData(Uri.parse(selectedFeeder.getHelpURL()));
        startActivity(i);
    }

    @OnClick(R.id.lamp_duty_cycle_holder)
    public void openSliderDialog() {
        // Prefers a value picked during this session over the stored one. Example: stored 30 with
        // nothing picked opens at 30; after an event with 50 it reopens at 50.
        Long dialogLampDutyCycle = lampDutyCycle != null
                ? lampDutyCycle
                : fromConfig.getLampDutyCycle();
        LampDutyCycleSliderDialog dialog = LampDutyCycleSliderDialog.newInstance(
                dialogLampDutyCycle);
        // Shown through getFragmentManager(), not the child manager that the tier dialog uses.
        dialog.show(getFragmentManager(), SLIDER_DIALOG_TAG);
    }

    /**
     * Reads the bound switches, so it only works while the view exists. The arguments are passed
     * in the order buff sensor, level meter, food saving, duty cycle, private mode.
     */
    public void save() {
        BoxConfiguration config =
                new BoxConfiguration(selectedFeeder,
                        buffSensorSwitch.isChecked(),
                        foodLevelSwitch.isChecked(),
                        foodSaveSwitch.isChecked(),
                        lampDutyCycle,
                        privateModeSwitch.isChecked()
                );
        getBus().post(new FeederDetailsChangeEvent(config));
    }

    @OnClick(R.id.feeder)
    public void selectFeeder() {
        // Only posts the request and changes nothing here; the shown feeder changes only when
        // setFeederModel is called.
        getBus().post(new OpenSelectFeederEvent());
    }

    /**
     * Touches feederView and the help button, so the view must already be bound. A null feeder
     * throws on the help URL check.
     */
    public void setFeederModel(DFeederModel selectedFeeder) {
        this.selectedFeeder = selectedFeeder;
        feederView.setFeeder(selectedFeeder);
        feederHelpButton.setVisibility(selectedFeeder.getHelpURL() == null
                ? View.GONE
                : View.VISIBLE);
    }
}
