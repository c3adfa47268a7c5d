/*
 * For any broadcast it receives, whatever the intent's action, gets a LocationJobController from
 * the application's component and asks it to schedule the location job if allowed.
 */
package com.caldabex.android.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldabex.android.driver.App;
import com.caldabex.android.driver.channels.LocationJobController;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public class BootReceiver extends BroadcastReceiver {
    @Inject LocationJobController mLocationAlarm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Assumes the application object is an App; any other application class throws
        // ClassCastException here.
        App app = (App) context.getApplicationContext();
        app.getAppComponent().inject(this);

        // The field is only usable after inject(this) above has run.
        mLocationAlarm.scheduleJobIfAllowed();
    }
}
