package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the input tips of the AMap search SDK (com.amap.api.services, search 6.9.2), which
 * asks AMap's web service, a server that can't be had here. This one asks Android's Geocoder for
 * places of that name; with city limit on it keeps those whose postal code (the stand-in for the
 * adcode, as in AMapLocationClient), city or district is the query's city, or whose adcode lies in
 * the query's city adcode. The answer arrives on the main thread with AMap's codes: 1000 for
 * success, 1804 when the lookup failed. Only the members the app calls.
 */
public class Inputtips {
    private static final int MAX_TIPS = 10;
    private final Context context;
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        if (!Geocoder.isPresent()) {
            answer(null, 1804);
            return;
        }
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query.keyword, MAX_TIPS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(addresses, 1000);
                }

                @Override
                public void onError(String message) {
                    answer(null, 1804);
                }
            });
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    answer(geocoder.getFromLocationName(query.keyword, MAX_TIPS), 1000);
                } catch (Exception e) {
                    answer(null, 1804);
                }
            }
        }.start();
    }

    private void answer(List<Address> addresses, final int code) {
        final List<Tip> tips = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                String adCode = address.getPostalCode();
                // a city's adcode (ending in 00) holds its districts' adcodes, which share its first four digits
                boolean inCity = query.city == null || query.city.isEmpty() || query.city.equals(adCode)
                        || query.city.equals(address.getLocality()) || query.city.equals(address.getSubLocality())
                        || query.city.matches("\\d{4}00") && adCode != null && adCode.startsWith(query.city.substring(0, 4));
                if (query.cityLimit && !inCity) {
                    continue;
                }
                String name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                LatLonPoint point = address.hasLatitude() && address.hasLongitude()
                        ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : null;
                tips.add(new Tip(name, address.getSubLocality() != null ? address.getSubLocality() : address.getLocality(), point));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
