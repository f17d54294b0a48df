/*
 * Stand-in for the Google Maps GoogleMap (see SupportMapFragment): no tiles and no projection. It
 * keeps the camera and the listeners it is given; its markers are views in the map's
 * frame. A tap on a marker goes to the marker click listener and, unless that consumes it, opens the
 * marker's info window from the info window adapter; a tap on the info window goes to the info
 * window click listener. A tap on the map elsewhere is a map click at the camera's target.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(GroundOverlay groundOverlay); }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    private final FrameLayout frame;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private Marker infoWindowMarker;

    GoogleMap(FrameLayout frame) {
        this.frame = frame;
        frame.setOnClickListener(v -> {
            if (mapClickListener != null) mapClickListener.onMapClick(target);
        });
    }

    public final void setMapType(int type) { }
    public final UiSettings getUiSettings() { return uiSettings; }
    public final void setMyLocationEnabled(boolean enabled) { }
    public final void setPadding(int left, int top, int right, int bottom) { frame.setPadding(left, top, right, bottom); }

    public final CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom, 0, 0);
    }

    public final void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = update.zoom;
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        return new Marker(options, frame, this::tap, this::infoWindow);
    }

    /** Removes every marker and info window. */
    public final void clear() {
        frame.removeAllViews();
    }

    private void tap(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    /** As on the real map, one info window shows at a time. */
    private View infoWindow(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) infoWindowMarker.hideInfoWindow();
        infoWindowMarker = marker;
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) {
            TextView title = new TextView(frame.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        return window;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }
    public final void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    // The stand-in draws no shapes and has no drag, long click or location button: these are kept nowhere.
    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) { }
    public final void setOnPolygonClickListener(OnPolygonClickListener listener) { }
    public final void setOnPolylineClickListener(OnPolylineClickListener listener) { }
    public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) { }
    public final void setOnCircleClickListener(OnCircleClickListener listener) { }
    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) { }
}
