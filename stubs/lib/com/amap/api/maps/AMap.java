package com.amap.api.maps;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Stand-in for the AMap map SDK (com.amap.api.maps, see MapView): the map of one MapView, its
 * camera (centre and zoom) and its markers.
 */
public final class AMap {
    private final MapView mapView;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Adds a marker: an image view on the map whose tag is its LatLng, placed by MapView at its
     * projected point.
     */
    public void addMarker(MarkerOptions options) {
        ImageView marker = new ImageView(mapView.getContext());
        if (options.getIcon() != null) {
            marker.setImageResource(options.getIcon().getResourceId());
        } else {
            marker.setImageResource(android.R.drawable.ic_menu_mylocation);
        }
        marker.setTag(options.getPosition());
        mapView.addView(marker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mapView.requestLayout();
        mapView.invalidate();
    }
}
