package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK (com.amap.api.maps, see MapView): where a marker stands and how it
 * looks.
 */
public final class MarkerOptions {
    private LatLng position;
    private boolean draggable;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
