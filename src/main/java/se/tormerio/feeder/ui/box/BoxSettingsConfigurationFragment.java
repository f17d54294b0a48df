package se.tormerio.feeder.ui.box;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.PickedLampDutyCycleEvent;
import se.tormerio.feeder.model.BoxConfiguration;

/**
 * The configuration editor of an existing box, opened from its settings. The save item hands the
 * edited configuration to save(), which posts it on the bus.
 */
public class BoxSettingsConfigurationFragment extends BoxConfigurationFragment {

    /**
     * The box id is shown as the IMEI and handed to the tier dialog of a locked feature.
     */
    public static BoxSettingsConfigurationFragment newInstance(BoxConfiguration configuration,
                                                               String boxId,
                                                               boolean isLevelEnabled,
                                                               boolean isSavingEnabled,
                                                               boolean isAnimalActivityEnabled) {
        BoxSettingsConfigurationFragment fragment = new BoxSettingsConfigurationFragment();
        fragment.setArguments(argBundle(configuration, boxId, isLevelEnabled, isSavingEnabled,
                isAnimalActivityEnabled));
        return fragment;
    }

    /** Otto finds no subscriber on a superclass, so the pick is subscribed here too. */
    @Subscribe
    @Override
    public void onPickedLampDutyCycleEvent(PickedLampDutyCycleEvent event) {
        super.onPickedLampDutyCycleEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
