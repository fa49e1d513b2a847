/*
 * A Position that also carries a latitude and a longitude, each with a plain getter and setter.
 */
package com.lorrara.oyster.position.location;

import kotlin.Metadata;

@Metadata
public final class GeoLocation extends Position {

    /**
     * The setters store any double exactly as given, including NaN, with no range check.
     */
    private double latitude;
    private double longitude;

    /**
     * Both coordinates start from Double.MAX_VALUE, not from zero.
     */
    public GeoLocation() {
        super();
        // The Kotlin Double companion's MAX_VALUE is the same value as Java's Double.MAX_VALUE.
        kotlin.jvm.internal.DoubleCompanionObject companion = kotlin.jvm.internal.DoubleCompanionObject.INSTANCE;
        this.latitude = companion.getMAX_VALUE();
        companion = kotlin.jvm.internal.DoubleCompanionObject.INSTANCE;
        this.longitude = companion.getMAX_VALUE();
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
