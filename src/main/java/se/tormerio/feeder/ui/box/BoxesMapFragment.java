/*
 * Shows feeder and camera locations on a Google map by drawing GeoJSON layers fetched through the
 * BoxMapVM view model. onCreateView inflates the layout and attaches a child SupportMapFragment.
 * onViewCreated asks that fragment for the map and starts observing the view model. onMapReady
 * handles the location permission, resets the map and calls fetchGeoJson. Each fetched JSON object
 * becomes a GeoJsonLayer whose point icons are downloaded with Glide. The layers are kept in
 * geoJsonLayers so a tapped marker can be traced to its feature and opened as a camera or feeder
 * details screen.
 */
package se.tormerio.feeder.ui.box;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPointStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;

import org.json.JSONObject;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.camera.details.CameraDetailsActivity;
import se.tormerio.feeder.events.MenuSelectEvent;
import se.tormerio.feeder.events.ReloadBoxesEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.rest.FeederEndpoint;
import se.tormerio.feeder.ui.BoxMapVM;
import se.tormerio.feeder.ui.CustomMarkerManager;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.details.BoxDetailsActivity;

public class BoxesMapFragment extends BaseFragment implements OnMapReadyCallback {
    private static final String TAG = "BoxMapFragment";

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is usable only after that call; it shows
     * which map type is active and toggles it when clicked.
     */
    @BindView(R.id.satellite_switch) ImageView satelliteSwitch;

    /**
     * Set in onMapReady; until then the GeoJSON observer returns without drawing anything.
     */
    GoogleMap map;
    private SupportMapFragment mapFragment;

    private final String permInactive = "inactive";
    private final String permGranted = "granted";
    private final String permDenied = "denied";
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 114;
    /**
     * onCreateView resets this to permInactive and onRequestPermissionsResult sets it to
     * permGranted or permDenied; onMapReady requests the permission only while it is still
     * permInactive.
     */
    String permissionString;

    /**
     * Koin resolves the view model on the first getValue() call, not at construction.
     */
    private final Lazy<BoxMapVM> vm = ViewModelCompat.viewModel(this, BoxMapVM.class);

    @NonNull private final FeederEndpoint endpoint = KoinJavaComponent.get(FeederEndpoint.class);

    /**
     * Every layer that gets drawn is kept here so a marker tap can be traced back to its feature.
     * Layers are appended as they are drawn and dropped when the map is cleared.
     */
    private final List<GeoJsonLayer> geoJsonLayers = new ArrayList<>();

    /**
     * Resolved lazily, only when a camera marker is first tapped.
     */
    private final Lazy<CameraDetailsActivity.Launcher> cameraLauncher = KoinJavaComponent.inject(CameraDetailsActivity.Launcher.class);

    public BoxesMapFragment() {
        // Required empty public constructor
    }

    public static BoxesMapFragment newInstance() {
        return new BoxesMapFragment();
    }

    /**
     * True means MAP_TYPE_HYBRID and false means MAP_TYPE_NORMAL; initReadyMap resets it to true
     * on every map setup.
     */
    private boolean isSatelliteView = true;

    /**
     * Picks one of four drawables: green for an ACTIVE box and orange for any other state, each
     * with an alarm variant when the alarm list is non-null and non-empty. For example, an
     * inactive box with one alarm gets map_marker_orange_alarm_36dp.
     */
    public static int getMarkerResource(DBox box) {
        boolean hasAlarms = box.getAlarms() != null && !box.getAlarms().isEmpty();
        if (box.getState() == DBox.State.ACTIVE) {
            if (hasAlarms) {
                return R.drawable.map_marker_green_alarm_36dp;
            }
            return R.drawable.map_marker_green_36dp;
        }
        if (hasAlarms) {
            return R.drawable.map_marker_orange_alarm_36dp;
        }
        return R.drawable.map_marker_orange_36dp;
    }

    /**
     * Starts one icon download for each feature that has a non-empty iconUrl property, then draws
     * the layer right away. Downloads finish later, so a feature first appears with the layer's
     * default point style and gets its own icon when onResourceReady runs. The icon URL is the
     * endpoint base URL and the path joined with no separator added.
     */
    private void addLayerToMap(GeoJsonLayer layer) {
        Iterable<GeoJsonFeature> features = layer.getFeatures();
        for (GeoJsonFeature feature : features) {
            String iconPath = feature.getProperty("iconUrl");
            if (!TextUtils.isEmpty(iconPath)) {
                String url = endpoint.getUrl() + iconPath;
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .fitCenter()
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Pixel size is the markerSize dimension multiplied by the system
                                // display density, and it is used for both sides, so the icon is
                                // always square. For example, a dimension of 30 and a density of 2
                                // give a 60×60 bitmap.
                                int size = (int) (requireContext().getResources().getDimension(R.dimen.markerSize) * Resources.getSystem().getDisplayMetrics().density);
                                Bitmap icon = Bitmap.createScaledBitmap(resource, size, size, true);
                                // Create custom designed marker icon
                                GeoJsonPointStyle pointStyle = new GeoJsonPointStyle();
                                pointStyle.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                                // The callback captures the loop's feature, so each download
                                // styles only the feature that requested it.
                                feature.setPointStyle(pointStyle);
                            }

                            // No placeholder is used and the bitmap has already been turned into a
                            // descriptor, so clearing needs no action.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
        layer.addLayerToMap();
    }

    @Nullable
    private Feature getFeature(@NonNull Marker marker) {
        Feature ret = null;
        for (GeoJsonLayer layer : geoJsonLayers) {
            ret = layer.getFeature(marker);
            if (ret != null) {
                break;
            }
        }
        return ret;
    }

    /**
     * Puts the map into a known state: hybrid type with the matching icon, all markers and layers
     * removed, and the map toolbar off. onMapReady calls this before fetchGeoJson, so the layers
     * the observer draws land on a cleared map and an empty layer list.
     */
    private void initReadyMap(@NonNull final GoogleMap _map) {
        GoogleMap googleMap = _map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        isSatelliteView = true;
        satelliteSwitch.setImageResource(R.drawable.ic_satellite_black_24dp);
        googleMap.clear();
        // Cleared together with the map so that getFeature cannot match markers that no longer
        // exist.
        geoJsonLayers.clear();
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        try {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
        } catch (IllegalStateException e) {
            Log.i(TAG, "Failed to move camera to fit bounds: " + e.getMessage());
        }
        // Caps the zoom at level 13, so the first view is never closer than that.
        if (googleMap.getCameraPosition().zoom > 13f) {
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
        }

        // Each click flips the flag, swaps the icon and switches the map type of the map passed to
        // this method.
        satelliteSwitch.setOnClickListener(v -> {
            isSatelliteView = !isSatelliteView;
            if (isSatelliteView) {
                satelliteSwitch.setImageResource(R.drawable.ic_satellite_black_24dp);
            } else {
                satelliteSwitch.setImageResource(R.drawable.ic_map_black_24dp);
            }
            googleMap.setMapType(isSatelliteView ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
        });

    }

    private void setupObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each emission
        // is a list of JSON objects, and each object is parsed into its own layer.
        vm.getValue().getOnGeoJsonFetched().observe(getViewLifecycleOwner(), jsons -> {
            if (map == null) {
                return;
            }
            // One marker manager is shared by every layer of an emission. The first lambda maps a
            // marker to its feature, and the second handles a marker click and returns
            // Unit.INSTANCE because it is a Kotlin function.
            CustomMarkerManager markerManager = new CustomMarkerManager(map,
                    marker -> getFeature(marker),
                    marker -> {
                        Feature f = getFeature(marker);
                        if (f == null) {
                            return Unit.INSTANCE;
                        }
                        String markerType = f.getProperty("featureType");
                        String targetId = f.getProperty("targetId");
                        // featureType CAMERA opens the camera launcher and FEEDER opens
                        // BoxDetailsActivity, both with targetId. Any other or missing value does
                        // nothing.
                        if (TextUtils.equals(markerType, "CAMERA")) {
                            cameraLauncher.getValue().launch(requireContext(), targetId);
                        } else if (TextUtils.equals(markerType, "FEEDER")) {
                            startActivity(BoxDetailsActivity.newIntent(requireContext(), targetId));
                        }
                        return Unit.INSTANCE;
                    });
            // Bounds accumulate across all layers of this emission, so each camera move fits every
            // point seen so far, with 200 px padding. For example, after a layer with 3 points and
            // then one with 2, the second animation frames all 5.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (JSONObject json : jsons) {
                try {
                    final GeoJsonLayer layer = new GeoJsonLayer(
                            map,
                            json,
                            markerManager,
                            null,
                            null,
                            null);
                    addLayerToMap(layer);
                    // Appended only after drawing, so a layer that throws later in this block
                    // stays on the map and in the list.
                    geoJsonLayers.add(layer);
                    // The cast assumes getFeatures returns a Collection. An empty layer is skipped
                    // because LatLngBounds.Builder.build() throws IllegalStateException when no
                    // point has been included.
                    if (((Collection<GeoJsonFeature>) layer.getFeatures()).isEmpty()) {
                        continue;
                    }
                    for (GeoJsonFeature feature : layer.getFeatures()) {
                        Geometry geometry = feature.getGeometry();
                        // The cast assumes each feature is a point. Any other geometry throws
                        // ClassCastException, which the catch below logs, so the rest of that
                        // layer adds no bounds and causes no camera move.
                        boundsBuilder.include((LatLng) geometry.getGeometryObject());
                    }
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200);
                    map.animateCamera(cu);
                } catch (Exception e) {
                    Log.i(TAG, "Failed to add GeoJsonFeature to map: " + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionbar = activity.getSupportActionBar();
            if (actionbar != null) {
                // A resource id of 0 removes the action bar icon.
                actionbar.setIcon(0);
                actionbar.setTitle(R.string.my_feeders);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reset on every view creation so that onMapReady may ask for location again.
        this.permissionString = permInactive;

        View view = inflater.inflate(R.layout.fragment_boxes_map, container, false);
        ButterKnife.bind(this, view);

        // Reuses a map fragment the child fragment manager has already restored, for example after
        // a configuration change, and creates and commits a new one only when none is found.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.map_container, mapFragment).commit();
        }

        return view;
    }

    @Override
    public void onMapReady(@NonNull final GoogleMap _map) {
        this.map = _map;
        int permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        // Permissions
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionString.equals(permInactive)) {
                String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permission, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            this.map.setMyLocationEnabled(true);
            this.map.getUiSettings().setMyLocationButtonEnabled(true);
        }

        initReadyMap(this.map);

        vm.getValue().fetchGeoJson();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionString = permGranted;
                if (ContextCompat.checkSelfPermission(requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(activity);
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        map.setMyLocationEnabled(true);
                        map.getUiSettings().setMyLocationButtonEnabled(true);
                    }
                }

            } else {
                permissionString = permDenied;
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.setMyLocationEnabled(false);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().post(new MenuSelectEvent(R.id.action_box_map));
        getBus().post(new ReloadBoxesEvent());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapFragment.getMapAsync(this);
        setupObservers();
    }
}
