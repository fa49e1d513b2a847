package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location, see AMapLocationClient): receives
 * each fix, or the error that replaced it.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
