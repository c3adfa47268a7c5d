/*
 * Immutable rectangle of four int edges that can be passed between Android components as a
 * Parcelable. The constructor stores the values as given and does not check that left is at most
 * right or that top is at most bottom. writeToParcel and the Parcel constructor, which CREATOR
 * calls, must handle the fields in the same order.
 */
package com.caldabex.android.driver.geo;

import android.os.Parcel;
import android.os.Parcelable;

public class Bounds implements Parcelable {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Bounds(int left, int top, int right, int bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields as left, top, right, bottom. The Parcel constructor reads them back in
        // exactly this order, so changing the order on only one side silently swaps edges.
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeInt(this.right);
        dest.writeInt(this.bottom);
    }

    protected Bounds(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.right = in.readInt();
        this.bottom = in.readInt();
    }

    public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
        @Override
        public Bounds createFromParcel(Parcel source) {
            return new Bounds(source);
        }

        @Override
        public Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };
}
