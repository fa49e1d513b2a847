/*
 * Goes from the first restaurant's detail screen to its map by tapping the address. It checks that
 * the map holds one marker view, tagged with the restaurant's coordinates and placed so the camera
 * is centred on it.
 */
package com.lorrara.oyster.merchant.detail;

import static com.lorrara.oyster.BackendRule.launch;
import static com.lorrara.oyster.BackendRule.settle;
import static com.lorrara.oyster.merchant.MerchantScreens.openDetailFromMenu;
import static com.lorrara.oyster.merchant.MerchantScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lorrara.oyster.BackendRule;
import com.lorrara.oyster.R;
import com.lorrara.oyster.position.PlacesGeocoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class, qualifiers = "w400dp-h1600dp")
public class MapActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theAddressOpensTheMapWithOneMarkerAtTheRestaurantInTheMiddle() throws Exception {
        backend.signIn("13800000001", "lanhai");
        PlacesGeocoder.locateAt("国贸大厦", "北京市", "110105", 39.9087, 116.4605);
        // 大董烤鸭, at 39.9150, 116.4552
        Activity detail = openDetailFromMenu(0);
        // The address is loaded after launch, so the test waits for it before tapping.
        assertTrue(settle(() -> text(detail, R.id.addressView).equals("北京市朝阳区建国门外大街31号")));
        detail.findViewById(R.id.addressView).performClick();
        Activity map = launch(shadowOf(detail).getNextStartedActivity());
        assertTrue(map instanceof MapActivity);
        assertEquals("地图详情", map.getTitle().toString());

        MapView mapView = map.findViewById(R.id.mapView);
        assertEquals(1, mapView.getChildCount());
        View marker = mapView.getChildAt(0);
        // The marker's tag carries its LatLng, which matches the restaurant and not the user's
        // position at 39.9087, 116.4605.
        LatLng at = (LatLng) marker.getTag();
        assertEquals(39.9150, at.latitude, 1e-9);
        assertEquals(116.4552, at.longitude, 1e-9);
        // the camera is on the restaurant: the marker's foot is the map's centre
        assertEquals(mapView.getWidth() / 2, (marker.getLeft() + marker.getRight()) / 2, 1);
        assertEquals(mapView.getHeight() / 2, marker.getBottom());
    }
}
