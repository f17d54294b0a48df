/*
 * Gives its subclasses the shared event Bus and the FeederRepository, both fetched from Koin when
 * the fragment is constructed. It ties the fragment lifecycle to the bus and to Icepick state
 * handling.
 */
package se.tormerio.feeder.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;

import icepick.Icepick;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.rest.FeederRepository;

public class BaseFragment extends Fragment {
    Bus bus = KoinJavaComponent.get(Bus.class);
    FeederRepository repository = KoinJavaComponent.get(FeederRepository.class);

    public Bus getBus() {
        return bus;
    }

    public FeederRepository getRepository() {
        return repository;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Icepick restores the subclass's saved fields here, so they are set before any subclass code
     * that runs after super.onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Unregistering on pause and registering on resume keeps the fragment subscribed only while it
     * is in the foreground, and keeps the two calls paired.
     */
    public void onPause() {
        super.onPause();
        getBus().unregister(this);
    }

    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

    /**
     * Icepick writes the subclass's saved fields into the same bundle that onCreate later restores
     * from.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
