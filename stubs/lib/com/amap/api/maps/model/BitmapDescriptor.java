package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK (com.amap.api.maps, see MapView): a marker's image, here the
 * drawable resource it comes from.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
