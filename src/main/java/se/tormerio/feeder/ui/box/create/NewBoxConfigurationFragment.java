package se.tormerio.feeder.ui.box.create;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.PickedLampDutyCycleEvent;
import se.tormerio.feeder.model.BoxConfiguration;
import se.tormerio.feeder.ui.box.BoxConfigurationFragment;

/**
 * The configuration step of the add-box flow. A new box has no IMEI to show yet and every feature
 * is unlocked. Next hands the configuration to save(), which posts it for NewBoxActivity.
 */
public class NewBoxConfigurationFragment extends BoxConfigurationFragment {

    public static NewBoxConfigurationFragment newInstance(BoxConfiguration configuration) {
        NewBoxConfigurationFragment fragment = new NewBoxConfigurationFragment();
        fragment.setArguments(argBundle(configuration, null, true, true, true));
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
        inflater.inflate(R.menu.menu_previous_next, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_previous:
                getActivity().onBackPressed();
                return true;
            case R.id.action_next:
                save();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
