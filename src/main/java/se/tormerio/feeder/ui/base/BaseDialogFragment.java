/*
 * Gives each dialog the Otto bus from Koin, registered in onResume and unregistered in onPause, so
 * its subscribers get events only between those two calls.
 */
package se.tormerio.feeder.ui.base;

import androidx.fragment.app.DialogFragment;

import com.squareup.otto.Bus;

import org.koin.java.KoinJavaComponent;

/**
 * Base for dialogs that share the bus taken from Koin.
 */
public class BaseDialogFragment extends DialogFragment {
    Bus bus = KoinJavaComponent.get(Bus.class);

    public Bus getBus() {
        return bus;
    }

    public void onPause() {
        super.onPause();
        getBus().unregister(this);
    }

    public void onResume() {
        super.onResume();
        getBus().register(this);
    }
}
