// Stands in for the Smartlook SDK's com.smartlook.sdk.smartlook.analytics.identify.UserProperties
// (not served here): the properties a user is tagged with; the stand-in SDK sends nothing, so
// nothing is kept.
package com.smartlook.sdk.smartlook.analytics.identify;

public class UserProperties {
    public void put(String key, String value) {
    }
}
