/*
 * Holds a latitude and longitude pair that is parceled as two doubles and can be turned into a
 * geo: URI with a labelled query.
 */
package com.caldabex.android.driver.geo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable {
    private double latitude;
    private double longitude;

    public GeoPoint(double latitude, double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Uri toGeoUri(String label){
        // Builds a URI of the form geo:0,0?q=lat,lng(label), with the label inserted as given. For
        // example, 52.5 and 13.4 with the label Depot give geo:0,0?q=52.5,13.4(Depot).
        return Uri.parse("geo:0,0?q=" + this.latitude + "," + this.longitude + "(" + label +")");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude is written first, and the Parcel constructor reads the values back in the same
        // order.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected GeoPoint(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
        @Override
        public GeoPoint createFromParcel(Parcel source) {
            return new GeoPoint(source);
        }

        @Override
        public GeoPoint[] newArray(int size) {
            return new GeoPoint[size];
        }
    };
}
