/*
 * One input suggestion from the AMap Inputtips service, holding its name, district and
 * coordinates, copied from a Tip when InputtipsCallback converts an answer. toLocation turns a
 * chosen suggestion into a GeoLocation, and toString joins name and district with a space; for
 * example, name "Park" and district "Central" give "Park Central".
 */
package com.lorrara.oyster.position.location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.lorrara.oyster.common.entity.BaseEntity;

public final class TipItem extends BaseEntity {
    private final String district;
    private double latitude;
    private double longitude;
    private final String name;

    public final String getDistrict() {
        return this.district;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public TipItem(Tip t) {
        String district = t.getDistrict();
        this.district = district;
        String name = t.getName();
        this.name = name;
        LatLonPoint point = t.getPoint();
        // a tip without a point gets Double.MAX_VALUE as its coordinates
        if (point == null) {
            this.latitude = Double.MAX_VALUE;
            this.longitude = Double.MAX_VALUE;
            return;
        }
        this.latitude = point.getLatitude();
        this.longitude = point.getLongitude();
    }

    /**
     * The district is not carried over, and a missing point's Double.MAX_VALUE coordinates pass
     * through unchanged.
     */
    public final GeoLocation toLocation() {
        GeoLocation geoLocation = new GeoLocation();
        geoLocation.setLatitude(this.latitude);
        geoLocation.setLongitude(this.longitude);
        geoLocation.setName(this.name);
        return geoLocation;
    }

    @Override
    public final String toString() {
        return this.name + ' ' + this.district;
    }
}
