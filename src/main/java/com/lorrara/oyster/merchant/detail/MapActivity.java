/*
 * Shows one point on an AMap map with a draggable marker. launch() stores longitude and latitude
 * as intent extras, onPreCreate() copies them into the latitude and longitude fields, and
 * onCreate() places the marker at those field values and moves the camera there at zoom 15.
 * Lifecycle calls are forwarded to the MapView in onCreate, onPause, onResume and onDestroy so the
 * map follows the activity.
 */
package com.lorrara.oyster.merchant.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lorrara.oyster.OysterIds.ViewIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata
public final class MapActivity
        extends BaseActivity
{
    private HashMap _$_findViewCache;
    private AMap aMap;
    private double latitude;
    private double longitude;

    @Metadata
    public static final class Companion
    {
        private Companion() {}

        public Companion(byte marker) { this(); }
    }

    public static final Companion Companion = new Companion((byte)0);

    /**
     * Opens the map centred on the given point; onPreCreate reads the two extras back.
     */
    public static void launch(Context context, double longitude, double latitude)
    {
        // Callers pass longitude before latitude, the reverse of the LatLng constructor used in
        // onCreate; the named extras keep the two apart.
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        context.startActivity(intent);
    }

    /**
     * Memoises lookups by id; a null result is stored, but get() still returns null for it, so a
     * missing view is looked up again on the next call.
     */
    private View _$_findCachedViewById(int id)
    {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null)
        {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final int getLayoutId() { return R.layout.activity_map; }

    @Override
    public final void refreshContent() { setTitle((CharSequence)"\u5730\u56fe\u8be6\u60c5"); }

    @Override
    public final void onPreCreate()
    {
        // A missing extra reads as 0.0, so starting this activity without launch() centres the map
        // at latitude 0, longitude 0.
        this.longitude = ( getIntent().getDoubleExtra("longitude", 0.0D) );
        this.latitude = ( getIntent().getDoubleExtra("latitude", 0.0D) );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((MapView) _$_findCachedViewById(ViewIds.mapView)).onCreate(savedInstanceState);
        // The map is taken only after MapView.onCreate has received the saved state on the
        // previous line.
        MapView mapView = (MapView)_$_findCachedViewById(ViewIds.mapView);
        Intrinsics.checkExpressionValueIsNotNull(mapView, "mapView");
        AMap aMap = mapView.getMap();
        Intrinsics.checkExpressionValueIsNotNull(aMap, "mapView.map");
        this.aMap = aMap;
        LatLng location = new LatLng(this.latitude, this.longitude);
        // Zoom 15 is fixed, and moveCamera jumps there without animation.
        CameraUpdate changePosition = CameraUpdateFactory.newLatLngZoom(location, 15.0F);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        // The user can drag the marker, but nothing in this class reads its new position.
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.vector_location));
        // aMap was just assigned a checked non-null value, so neither of these checks can throw
        // here.
        AMap mAMap = this.aMap;
        if (mAMap == null)
            Intrinsics.throwUninitializedPropertyAccessException("aMap");
        mAMap.addMarker(markerOptions);
        mAMap = this.aMap;
        if (mAMap == null)
            Intrinsics.throwUninitializedPropertyAccessException("aMap");
        mAMap.moveCamera(changePosition);
    }

    @Override
    protected final void onDestroy()
    {
        ((MapView) _$_findCachedViewById(ViewIds.mapView)).onDestroy();
        // The map view is destroyed before super.onDestroy(), while onPause and onResume call
        // super first.
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        ((MapView) _$_findCachedViewById(ViewIds.mapView)).onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ((MapView) _$_findCachedViewById(ViewIds.mapView)).onResume();
    }
}
