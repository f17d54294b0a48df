package se.tormerio.feeder.ui.base;

import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.otto.Bus;

import org.koin.java.KoinJavaComponent;

/**
 * Base for map fragments that receive events from the bus taken from Koin.
 */
public class BaseMapFragment extends SupportMapFragment {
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
