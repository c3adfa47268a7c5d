// Stands in for the Smartlook session-recording SDK's com.smartlook.sdk.smartlook.Smartlook (not
// served here): a plain stand-in that lets the app run; it records and sends nothing.
package com.smartlook.sdk.smartlook;

import com.smartlook.sdk.smartlook.analytics.identify.UserProperties;

public final class Smartlook {
    private Smartlook() {
    }

    public static void setupAndStartRecording(String apiKey) {
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserProperties(UserProperties properties) {
    }
}
