/*
 * Combines the server's PositionState from show() with the AMap fix it was requested for. It
 * returns the server's current location updated with the fix's data, and loadCurrentLocation
 * passes the single stateless INSTANCE to Single.zip.
 */
package com.lorrara.oyster.position.location;

import com.amap.api.location.AMapLocation;

import rx.functions.Func2;

final class LocationZipFunction<T1, T2, R> implements Func2<T1, T2, R> {
    public static final LocationZipFunction INSTANCE = new LocationZipFunction();

    private LocationZipFunction() {
    }

    // puts the device's area, name and coordinates onto the server's current location
    @Override
    public final Object call(Object state, Object amapLocation) {
        PositionState s = (PositionState) state;
        AMapLocation l = (AMapLocation) amapLocation;
        GeoLocation currentLocation = s.getCurrentLocation();
        // A state without a current location fails the zipped Single with PositionException.
        if (currentLocation == null) {
            throw new PositionException();
        }
        String adCode = l.getAdCode();
        currentLocation.setAdCode(adCode);
        String aoiName = l.getAoiName();
        currentLocation.setName(aoiName);
        currentLocation.setLatitude(l.getLatitude());
        currentLocation.setLongitude(l.getLongitude());
        return currentLocation;
    }
}
