/*
 * Stand-in for the Google Maps Marker (see SupportMapFragment): a marker is a small view in the
 * stand-in map's frame; a tap on it goes to the map, and its info window is a view over the frame.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Keeps a marker's fields and shows it as an image view in the map's frame, with its info window
 * as a second view there; unlike the real marker, neither view is placed at the marker's position.
 */
public final class Marker {
    private final ViewGroup frame;
    private final ImageView view;
    private final Function<Marker, View> infoWindow;
    private View shownInfoWindow;
    private LatLng position;
    private String title;
    private String snippet;
    private Object tag;
    private float zIndex;

    public Marker(MarkerOptions options, ViewGroup frame, Consumer<Marker> onTap, Function<Marker, View> infoWindow) {
        this.frame = frame;
        this.infoWindow = infoWindow;
        view = new ImageView(frame.getContext());
        view.setMinimumWidth(24);
        view.setMinimumHeight(24);
        view.setOnClickListener(v -> onTap.accept(this));
        position = options.getPosition();
        setTitle(options.getTitle());
        snippet = options.getSnippet();
        zIndex = options.getZIndex();
        setIcon(options.getIcon());
        setVisible(options.isVisible());
        frame.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LatLng getPosition() { return position; }
    /**
     * Only stores the position, while the real marker also moves on the map.
     */
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) {
        this.title = title;
        view.setContentDescription(title);
    }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public float getZIndex() { return zIndex; }
    /**
     * Only stored; unlike on the real map, it does not change drawing order.
     */
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isVisible() { return view.getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { view.setVisibility(visible ? View.VISIBLE : View.GONE); }

    /** A marker without an image of its own is a plain red square. */
    public void setIcon(BitmapDescriptor icon) {
        if (icon != null && icon.bitmap != null) {
            view.setImageBitmap(icon.bitmap);
        } else if (icon != null && icon.resourceId != 0) {
            view.setImageResource(icon.resourceId);
        } else {
            view.setImageDrawable(null);
            view.setBackgroundColor(Color.RED);
        }
    }

    public void showInfoWindow() {
        hideInfoWindow();
        shownInfoWindow = infoWindow.apply(this);
        frame.addView(shownInfoWindow);
    }

    public void hideInfoWindow() {
        if (shownInfoWindow != null) frame.removeView(shownInfoWindow);
        shownInfoWindow = null;
    }

    public boolean isInfoWindowShown() { return shownInfoWindow != null; }

    public void remove() {
        hideInfoWindow();
        frame.removeView(view);
    }
}
