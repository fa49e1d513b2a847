package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK (com.amap.api.location, see AMapLocationClient): the options
 * the app sets. Every mode reads all enabled providers of Android's LocationManager.
 */
public class AMapLocationClientOption {
    /** How long a start waits for a fix before it reports error 13, in milliseconds. */
    long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
