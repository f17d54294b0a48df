/*
 * Shows a map on which the user picks one point, configured through the newInstance factories
 * (callback, preset point or coordinates, supported countries, toolbar and map-type flags).
 * onResume asks for fine location permission once, then connects the API client and requests the
 * map; onMapReady pads the map, places an initial marker and registers the click handlers. Taps,
 * the my-location button and the initial point all go through onMapClick, which may reject points
 * outside the supported countries, moves the single marker and records location. The pick is
 * delivered either at once to the callback or on save, to the callback or as a PickedLocationEvent
 * on the bus.
 */
package se.tormerio.feeder.ui.box.create;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.PickedLocationEvent;
import se.tormerio.feeder.model.CountryItem;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.BundleUtils;
import se.tormerio.feeder.utils.CrashlyticsLogger;
import se.tormerio.feeder.utils.Utils;

public class PickLocationFragment extends BaseFragment
  implements OnMapReadyCallback,
  GoogleMap.OnMapClickListener,
  GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Argument key for newInstance(LatLng); onCreate reads it only while location is still null.
     */
    private static final String ARG_LOCATION = "se.tormerio.feeder.initial_location";

    public interface OnLocationPickedCallback {
        void onLocation(LatLng location);
    }

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other code are ignored there.
     */
    private static final int LOCATION_REQUEST = 54610;

    @BindView(R.id.satellite_switch)
    ImageView satelliteSwitch;
    @BindView(R.id.satellite_switch_container)
    FrameLayout satelliteSwitchContainer;
    @BindView(R.id.mapToolbar)
    Toolbar mapToolbar;
    @BindView(R.id.mapFragmentContainer)
    View mapFragmentContainer;

    /**
     * Last point accepted by onMapClick; when already set at onMapReady it seeds the initial
     * marker.
     */
    LatLng location;

    private GoogleMap map;
    /**
     * Set after the first permission request so later onResume calls load the map even if the
     * request was denied, instead of asking again.
     */
    private boolean checkedPermissions = false;
    /**
     * With a callback, true shows the in-fragment toolbar and waits for save; false reports every
     * accepted point straight to the callback.
     */
    private boolean showToolbar = true;
    boolean showSatelliteAsDefault = true;
    /**
     * Map type currently chosen by the switch; true maps to MAP_TYPE_HYBRID, false to
     * MAP_TYPE_NORMAL.
     */
    boolean isSatellite = true;
    /**
     * Null or empty turns off the reverse-geocoding country check in onMapClick.
     */
    private List<CountryItem> countryList = null;
    /**
     * When null, the options menu supplies save and the result is posted on the event bus.
     */
    private OnLocationPickedCallback callback = null;
    /**
     * The one pick marker: created for the first accepted point, then moved for later ones.
     */
    Marker selectedLocation;
    private SupportMapFragment mapFragment;
    private Geocoder geocoder;
    /**
     * Preset coordinates; when both are set, onMapReady marks them and skips the
     * last-known-location lookup.
     */
    private Double currentLat = null, currentLng = null;

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Resolved from Koin on first getValue; records geocoder failures.
     */
    private Lazy<CrashlyticsLogger> logger = KoinJavaComponent.inject(CrashlyticsLogger.class);

    public static PickLocationFragment newInstance() {
        return new PickLocationFragment();
    }

    /**
     * The point goes into the arguments, which the platform restores when it re-creates the
     * fragment; the fields set by the other factories are plain assignments and are not restored.
     */
    public static PickLocationFragment newInstance(final LatLng location) {
        PickLocationFragment pickLocationFragment = new PickLocationFragment();
        Bundle arguments = BundleUtils.createBundle(ARG_LOCATION, location);
        pickLocationFragment.setArguments(arguments);

        return pickLocationFragment;
    }

    public static PickLocationFragment newInstance(final Double currentLat, final Double currentLng, OnLocationPickedCallback cb) {
        PickLocationFragment pickLocationFragment = new PickLocationFragment();
        pickLocationFragment.callback = cb;
        pickLocationFragment.currentLat = currentLat;
        pickLocationFragment.currentLng = currentLng;

        return pickLocationFragment;
    }

    /**
     * A point is built only when both values are present, so (59.3f, null) yields a fragment with
     * no initial point.
     */
    public static PickLocationFragment newInstance(final
    @Nullable Float latitude,
                                                   final
                                                   @Nullable Float longitude) {
        if (latitude != null && longitude != null) {
            final LatLng location = new LatLng(latitude, longitude);
            return PickLocationFragment.newInstance(location);
        } else {
            return PickLocationFragment.newInstance();
        }
    }

    public static PickLocationFragment newInstance(OnLocationPickedCallback cb) {
        PickLocationFragment pickLocationFragment = new PickLocationFragment();
        pickLocationFragment.callback = cb;

        return pickLocationFragment;
    }

    public static PickLocationFragment newInstance(boolean showToolbar,
                                                   boolean showSatelliteAsDefault,
                                                   List<CountryItem> supportedCountries,
                                                   OnLocationPickedCallback cb) {
        PickLocationFragment pickLocationFragment = new PickLocationFragment();
        pickLocationFragment.callback = cb;
        pickLocationFragment.showToolbar = showToolbar;
        pickLocationFragment.showSatelliteAsDefault = showSatelliteAsDefault;
        pickLocationFragment.countryList = supportedCountries;

        return pickLocationFragment;
    }

    /**
     * Connected in onResume or after the permission result and disconnected in onPause; its
     * connection callbacks do nothing.
     */
    private GoogleApiClient googleApiClient;

    /**
     * The options menu is used only without a callback, since the callback path uses the
     * fragment's own toolbar instead.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (callback == null) {
            setHasOptionsMenu(true);
        }

        // An instance that already holds a location keeps it rather than taking the argument
        // value.
        if (location == null && getArguments() != null) this.location = getArguments().getParcelable(ARG_LOCATION);

        this.googleApiClient = new GoogleApiClient.Builder(getActivity())
            .addApi(LocationServices.API)
            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(final Bundle connectionHint) {
                }

                @Override
                public void onConnectionSuspended(final int i) { }
            })
            .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }
            })
            .build();
        // Gives the last known fix used for the initial marker and the my-location button.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.requireContext());
    }

    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Inflates the layout, binds the views, attaches the map fragment and wires the satellite
     * switch.
     */
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_boxes_map, container, false);
        ButterKnife.bind(this, root);
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        // Reusing a map fragment the child manager already restored avoids stacking a second one
        // on re-creation.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }

        // The switch starts in the default type so its icon and the map agree before the first
        // toggle.
        isSatellite = showSatelliteAsDefault;
        if (showSatelliteAsDefault) {
            satelliteSwitch.setImageResource(R.drawable.ic_satellite_black_24dp);
        } else {
            satelliteSwitch.setImageResource(R.drawable.ic_map_black_24dp);
        }

        satelliteSwitch.setOnClickListener((view) -> {
            isSatellite = !isSatellite;

            if (isSatellite) {
                satelliteSwitch.setImageResource(R.drawable.ic_satellite_black_24dp);
            } else {
                satelliteSwitch.setImageResource(R.drawable.ic_map_black_24dp);
            }

            // The new type is applied once the map is ready, so a toggle made before then still
            // takes effect.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    googleMap.setMapType(isSatellite ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
                }
            });
        });

        return root;
    }

    /**
     * Accepts a point when the country check passes or is off, then moves the marker and stores
     * location. Example: supported countries SE and NO, tap resolves to country code DK: a dialog
     * lists the supported display names and the marker and location stay unchanged.
     */
    public void onMapClick(final LatLng latLng) {
        if (countryList != null && !countryList.isEmpty()) {
            if (geocoder == null) {
                geocoder = new Geocoder(requireContext());
            }
            List<Address> addresses;
            try {
                // Asks for at most one address; any exception is logged and the tap is dropped.
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            } catch (Exception e) {
                logger.getValue().logE(e);
                return;
            }
            // A point with no address is ignored without a message.
            if (addresses.isEmpty()) return;

            final Address address = addresses.get(0);
            // TextUtils.equals is null-safe, so an address with no country code matches only an
            // item whose ISO code is also null.
            if (!countryList.stream().anyMatch(f -> TextUtils.equals(address.getCountryCode(), f.getIsoCode()))) {
                new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.map_unsupported_country_selected)
                    .setMessage(countryList.stream()
                        .map(CountryItem::getDisplayName)
                        .collect(Collectors.joining(", ")))
                    .setPositiveButton(android.R.string.ok, (d, i) -> d.dismiss())
                    .create()
                    .show();

                return;
            }
        }
        // The marker can only be created once the map is ready.
        if (selectedLocation == null && map != null) {
            selectedLocation = map.addMarker(new MarkerOptions().position(latLng));
        } else {
            selectedLocation.setPosition(latLng);
        }

        location = latLng;

        // With a toolbar the result waits for save; without one each accepted point is reported at
        // once.
        if (callback != null && !showToolbar) {
            callback.onLocation(latLng);
        }
    }

    /**
     * Can run more than once, because onResume and the permission result each request the map with
     * this fragment as callback.
     */
    public void onMapReady(final GoogleMap googleMap) {
        this.map = googleMap;

        if (showSatelliteAsDefault) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }

        final int height = satelliteSwitchContainer.getHeight();
        // The top padding keeps the map's own controls below the switch overlay: a container
        // height of 120 px gives 155 px of top padding, plus 8 px on the right.
        googleMap.setPadding(0, height + 35, 8, 0);

        // The my-location layer is enabled only when both fine and coarse permission are granted.
        if (ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // The initial marker is an explicit location if one was given, else the client's last
        // known fix (asked of the location client, as the client connects asynchronously, and only
        // with the permission and without preset coordinates). If neither exists, no marker is
        // placed.
        if (this.location != null) {
            this.onMapClick(location);
        } else if ((currentLat == null || currentLng == null) && ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Tied to the activity, so the listener is removed when the activity stops; a found
            // fix goes through onMapClick and its country check.
            fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), lastKnownLocation -> {
                if (lastKnownLocation != null) {
                    this.onMapClick(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
                }
            });
        }

        // The initial point above calls onMapClick directly, so it does not depend on these
        // listeners.
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMyLocationButtonClickListener(this);

        // Coordinates from the newInstance(Double, Double, ...) overload get their own marker,
        // which becomes the selection. A later onMapReady keeps the marker already placed.
        if (currentLat != null && currentLng != null && selectedLocation == null) {
            LatLng location = new LatLng(currentLat, currentLng);
            selectedLocation = map.addMarker(new MarkerOptions().position(location));
        }

    }

    /**
     * Fetches the last fix and handles it like a tap, so the country check and marker update
     * apply; a snackbar appears if both permissions are denied or no fix exists. Returning false
     * lets the map also run its default move to the user's location.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean onMyLocationButtonClick() {
        if (ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
              ContextCompat.checkSelfPermission(requireContext(), permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED
        ) {
            Utils.snackbar(getActivity(), R.string.turn_on_location);
            return false;
        }

        fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    onMapClick(new LatLng(location.getLatitude(), location.getLongitude()));
                } else {
                    Utils.snackbar(requireActivity(), R.string.turn_on_location);
                }
            }
        });
        return false;
    }

    /**
     * Save reports the marker position to the callback, or on the bus when there is none; without
     * a marker it shows a dialog whose OK only closes it. Save is consumed; other items go to the
     * superclass.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save: {
                if (selectedLocation != null) {
                    if (callback == null) getBus().post(new PickedLocationEvent(selectedLocation.getPosition()));
                    else callback.onLocation(selectedLocation.getPosition());
                } else {
                    new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.location_not_picked_title)
                        .setMessage(R.string.location_not_picked_message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {

                            }
                        })
                        .create()
                        .show();
                }

                return true;
            }
            default: return super.onOptionsItemSelected(item);
        }
    }


    public void onPause() {
        super.onPause();
        // Pairs with the connect in onResume.
        googleApiClient.disconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Proceeds whatever the grant result; onMapReady checks the permissions again itself.
        if (requestCode == LOCATION_REQUEST) {
            googleApiClient.connect();
            mapFragment.getMapAsync(PickLocationFragment.this);
        }
    }

    public void onResume() {
        super.onResume();

        // && binds tighter than ||, so the map loads when both permissions are granted or after
        // one request was made. Example: fine granted, coarse denied, first resume asks; the next
        // resume loads the map.
        if (ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkedPermissions) {
            this.googleApiClient.connect();
            mapFragment.getMapAsync(PickLocationFragment.this);
        } else {
            checkedPermissions = true;
            // Only fine location is requested, yet the check above also needs coarse.
            requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }

    }

    /**
     * The toolbar appears only with a callback and showToolbar; its navigation reports null to the
     * callback, and its save item goes through onOptionsItemSelected.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (callback != null && showToolbar) {
            mapToolbar.setVisibility(View.VISIBLE);

            mapToolbar.setNavigationOnClickListener(v -> callback.onLocation(null));
            mapToolbar.inflateMenu(R.menu.menu_save);
            mapToolbar.getMenu().findItem(R.id.action_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mapToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        }
    }
}
