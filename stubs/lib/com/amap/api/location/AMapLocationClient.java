/*
 * A start bumps run and sends its one result through deliver, which posts to the main looper.
 * deliver drops the result unless run still matches, the client is still started and a listener is
 * set. So a stopLocation or a later start silences the earlier fixes, geocoder answers and
 * timeouts.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the client of the AMap location SDK (com.amap.api.location, location 4.7.2), whose
 * fixes come from AMap's own service and servers and never arrive off a device. This one takes the
 * fix from Android's LocationManager (the newest last known location of the enabled providers,
 * else the next update) and names the place with Android's Geocoder: the address's feature name is
 * the AOI name, and its postal code stands in for AMap's adcode, which Android's Address lacks.
 * Results arrive on the main thread, as AMap's do. Only the members the app calls.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    /** Counts starts, so that a fix or a timeout of a stopped start is dropped. */
    private int run;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Unlike the AMap client, which by default keeps reporting fixes at an interval until stopped,
     * a start here delivers at most one result.
     */
    public void startLocation() {
        started = true;
        final int current = ++run;
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(current, new Location(LocationManager.GPS_PROVIDER), 12, "缺少定位权限");
            return;
        }
        try {
            List<String> providers = manager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                describe(current, best);
            } else if (providers.isEmpty()) {
                deliver(current, new Location(LocationManager.GPS_PROVIDER), 13, "定位失败");
            } else {
                updates = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        removeUpdates();
                        describe(current, location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                for (String provider : providers) {
                    manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (current != run) {
                            return;
                        }
                        removeUpdates();
                        deliver(current, new Location(LocationManager.GPS_PROVIDER), 13, "定位失败");
                    }
                }, option.httpTimeOut);
            }
        } catch (SecurityException e) {
            deliver(current, new Location(LocationManager.GPS_PROVIDER), 12, "缺少定位权限");
        }
    }

    public void stopLocation() {
        started = false;
        run++;
        removeUpdates();
    }

    private void removeUpdates() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    /** Looks the fix up in the Geocoder off the main thread, then delivers it. */
    private void describe(final int current, final Location fix) {
        if (!Geocoder.isPresent()) {
            deliver(current, new AMapLocation(fix, 0, "success", "", ""));
            return;
        }
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(current, named(fix, addresses));
                }

                @Override
                public void onError(String message) {
                    deliver(current, named(fix, null));
                }
            });
            return;
        }
        new Thread() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                } catch (Exception e) {
                    // A fix without place names is still a fix.
                }
                deliver(current, named(fix, addresses));
            }
        }.start();
    }

    private static AMapLocation named(Location fix, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return new AMapLocation(fix, 0, "success", "", "");
        }
        Address address = addresses.get(0);
        return new AMapLocation(fix, 0, "success", nonNull(address.getPostalCode()), nonNull(address.getFeatureName()));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private void deliver(int current, Location fix, int errorCode, String errorInfo) {
        deliver(current, new AMapLocation(fix, errorCode, errorInfo, "", ""));
    }

    private void deliver(final int current, final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener l = listener;
                if (current == run && started && l != null) {
                    l.onLocationChanged(location);
                }
            }
        });
    }
}
