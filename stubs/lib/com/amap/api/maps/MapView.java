package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the map view of the AMap map SDK (com.amap.api.maps, 3dmap 6.9.2), whose map is
 * drawn by AMap's native renderer from AMap's tile servers, neither of which runs here. This one
 * draws a plain background and places each marker (a child image view, its bottom centre on the
 * point) by the Web Mercator projection around the camera's centre at the camera's zoom, as the
 * real map would. Only the members the app calls.
 */
public class MapView extends FrameLayout {
    private static final double TILE_SIZE_DP = 256;
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    /** The point's pixel position on the whole world map at the camera's zoom: {x, y}. */
    private double[] project(LatLng point) {
        double world = TILE_SIZE_DP * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * world,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        double[] centre = project(map.target);
        for (int i = 0; i < getChildCount(); i++) {
            View marker = getChildAt(i);
            double[] at = project((LatLng) marker.getTag());
            int x = (int) Math.round((right - left) / 2.0 + at[0] - centre[0]);
            int y = (int) Math.round((bottom - top) / 2.0 + at[1] - centre[1]);
            marker.layout(x - marker.getMeasuredWidth() / 2, y - marker.getMeasuredHeight(),
                    x + marker.getMeasuredWidth() - marker.getMeasuredWidth() / 2, y);
        }
    }
}
