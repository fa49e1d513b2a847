/*
 * Robolectric shadow that answers Geocoder's listener-based lookups from a static in-memory list
 * of places filled by tests. locateAt also gives the device a GPS fix at the added place, so the
 * app's location and the geocoder's nearest-place answer agree. The list is shared by every
 * shadowed Geocoder, and the resetter clears it between tests so places from one test do not reach
 * the next.
 */
package com.lorrara.oyster.position;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of Android's Geocoder: answers from the places a test adds, the nearest one for a
 * coordinate and those whose name holds the text for a name. The postal code stands for AMap's
 * adcode (see the AMap stand-ins).
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {
    /**
     * Insertion order decides which place wins a distance tie and the order of name results.
     */
    static final List<Address> PLACES = new ArrayList<>();

    public static void add(String name, String city, String adCode, double latitude, double longitude) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setLocality(city);
        address.setPostalCode(adCode);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        PLACES.add(address);
    }

    /** Grants the location permissions and puts the device at this place, which it adds. */
    public static void locateAt(String name, String city, String adCode, double latitude, double longitude) {
        // The place is added before the fix is set, so a reverse lookup of the fix finds it.
        add(name, city, adCode, latitude, longitude);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated on it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
        // Nearest by straight-line distance in degrees rather than distance on the globe; the
        // comparison is strict, so on a tie the earlier place stays. Example: with
        // 39.9087,116.4605 and 31.2335,121.5055 both added, a query at 31.2,121.5 picks the
        // second.
        Address nearest = null;
        for (Address place : PLACES) {
            if (nearest == null || Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude)
                    < Math.hypot(nearest.getLatitude() - latitude, nearest.getLongitude() - longitude)) {
                nearest = place;
            }
        }
        // With no places the listener gets an empty list, not null; max is not consulted here, and
        // at most one place is returned.
        List<Address> found = new ArrayList<>();
        if (nearest != null) {
            found.add(nearest);
        }
        listener.onGeocode(found);
    }

    @Implementation
    protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address place : PLACES) {
            // Case-sensitive substring match on the feature name, capped at max results in
            // insertion order; an empty name matches every place up to max.
            if (found.size() < max && place.getFeatureName().contains(name)) {
                found.add(place);
            }
        }
        // The listener is called on the caller's thread before this method returns.
        listener.onGeocode(found);
    }
}
