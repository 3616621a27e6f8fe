/*
 * AsyncTask that, in the background, registers the device through DeviceRegistrar with the given
 * id and calls GCMRegistrar.unregister when that returns false. Afterwards, on the main thread, it
 * clears dashBoard.registerTask. The untyped doInBackground and onPostExecute only cast and
 * forward to checkRegistration and onRegistrationChecked.
 */
package com.zenlenix.gangwars2.activities;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.zenlenix.gangwars2.DeviceRegistrar;

class GcmUnregisterTask
extends AsyncTask {

    final DashBoard dashBoard;
    private final Context context;
    private final String registrationId;

            GcmUnregisterTask(DashBoard dashboard, Context context, String registrationId) {
        super();
        dashBoard = dashboard;
        this.context = context;
        this.registrationId = registrationId;
    }

    protected Void checkRegistration(Void params[]) {
        boolean registered = DeviceRegistrar.registerDevice(context, registrationId);

        // A true result leaves the GCM registration in place.
        if (!registered)
            GCMRegistrar.unregister(context);

        return null;
    }
    
    /**
     * Runs on the main thread once the background work returns, clearing
     * dashBoard.registerTask.
     */
    protected void onRegistrationChecked(Void result) {

        dashBoard.registerTask = null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkRegistration((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
    	onRegistrationChecked((Void) result);
    }
}
