package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location, see AMapLocationClient): a device fix
 * with AMap's error code and the place names that AMapLocationClient looks up for it.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String adCode;
    private final String aoiName;

    AMapLocation(Location fix, int errorCode, String errorInfo, String adCode, String aoiName) {
        super(fix);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.adCode = adCode;
        this.aoiName = aoiName;
    }

    /**
     * 0 is a fix; 12 means no location permission, 13 that no fix could be had.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }
}
