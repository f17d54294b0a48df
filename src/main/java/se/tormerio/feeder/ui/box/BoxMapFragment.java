/*
 * Shows one box's location on a lite-mode map. Each CurrentBoxEvent from the bus stores the box
 * and requests the map. onMapReady then clears the map, adds one marker with the box's icon,
 * attaches an info window adapter for that marker and centres the camera on it. When the box is
 * missing or has no coordinates, a snackbar error is shown and the map is left as it was.
 */
package se.tormerio.feeder.ui.box;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.ImmutableMap;
import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.ui.base.BaseMapFragment;
import se.tormerio.feeder.utils.Utils;

public class BoxMapFragment extends BaseMapFragment implements OnMapReadyCallback {

    private static final String TAG = "BoxMapFragment";
    private static final String ARG_MAP_OPTIONS = "MapOptions";

    private DBox box;

    public static BoxMapFragment newInstance() {

        // Lite mode draws a static map image. The options travel in the arguments under
        // ARG_MAP_OPTIONS.
        GoogleMapOptions mapOptions = new GoogleMapOptions().liteMode(true);
        BoxMapFragment fragment = new BoxMapFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MAP_OPTIONS, mapOptions);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Subscribe
    public void currentBoxes(CurrentBoxEvent event) {
        this.box = event.getBox();

        // Every event requests the map again, so a later box replaces the earlier one when
        // onMapReady clears and redraws.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Checked before anything is drawn, so a box without coordinates leaves the previous
        // marker and camera untouched.
        if (box == null || !box.hasCoordinates()) {
            Utils.snackbar(getActivity(), R.string.box_map_unknown_error);
            return;
        }

        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Removes the previous marker, so only the current box is on the map.
        googleMap.clear();

        LatLng location = new LatLng(box.getLatitude(), box.getLongitude());

        // A one-entry map ties the new marker to its box so the adapter can find the box when the
        // marker's window opens.
        ImmutableMap<Marker, DBox> boxes =
                ImmutableMap.of(
                        googleMap.addMarker(
                                new MarkerOptions()
                                        .position(location)
                                        .icon(BitmapDescriptorFactory.fromResource(
                                                BoxesMapFragment.getMarkerResource(box)))),
                        box);

        googleMap.setInfoWindowAdapter(new BoxInfoWindowAdapter(getActivity(), boxes));

        // Two separate moves: first centre on the box, then set zoom level 10, which keeps that
        // centre.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(10.0f));
    }
}
