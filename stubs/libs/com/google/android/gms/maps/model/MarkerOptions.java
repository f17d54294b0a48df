/*
 * Stand-in for the Google Maps MarkerOptions (see SupportMapFragment): what a new marker looks like.
 * Not final, unlike the served 18.0.2 one, so that AdvancedMarkerOptions, which the served
 * maps-utils expects from a later play-services-maps, can extend it.
 */
package com.google.android.gms.maps.model;

/**
 * Collects a new marker's settings through chained setters that return this, with the real class's
 * defaults; Marker reads only position, title, snippet, icon, z-index and visibility from it.
 */
public class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f, infoWindowAnchorU = 0.5f, infoWindowAnchorV = 0f;
    private float rotation, zIndex, alpha = 1f;
    private boolean draggable, flat, visible = true;

    /**
     * Null is stored here, while the real one throws IllegalArgumentException.
     */
    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public LatLng getPosition() { return position; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public String getTitle() { return title; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public String getSnippet() { return snippet; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public BitmapDescriptor getIcon() { return icon; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public MarkerOptions infoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; return this; }
    public float getInfoWindowAnchorU() { return infoWindowAnchorU; }
    public float getInfoWindowAnchorV() { return infoWindowAnchorV; }
    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }
    public float getRotation() { return rotation; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public float getZIndex() { return zIndex; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public float getAlpha() { return alpha; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public boolean isDraggable() { return draggable; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }
    public boolean isFlat() { return flat; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    public boolean isVisible() { return visible; }
}
