package com.lorrara.oyster.position.location;

import c.Metadata;

@Metadata
public final class GeoLocation extends Position {

    private double latitude;
    private double longitude;

    /**
     * Both coordinates start from c.d.b.d_2.b(), not from zero.
     */
    public GeoLocation() {
        super();
        c.d.b.d_2 companion = c.d.b.d_2.a;
        this.latitude = c.d.b.d_2.b();
        companion = c.d.b.d_2.a;
        this.longitude = c.d.b.d_2.b();
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
