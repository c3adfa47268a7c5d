/*
 * Kind of route stop: either a pickup or a delivery.
 */
package com.caldabex.android.driver.geo;

@SuppressWarnings({"WeakerAccess"})
public enum StopType {
    PICKUP, DELIVERY
}
