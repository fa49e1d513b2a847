package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK (com.amap.api.maps, see MapView): makes marker images.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
