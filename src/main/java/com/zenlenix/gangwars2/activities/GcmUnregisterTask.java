package com.zenlenix.gangwars2.activities;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.zenlenix.gangwars2.DeviceRegistrar;

/**
 * Declared as a raw AsyncTask. doInBackground and onPostExecute cast to Void and delegate to the
 * typed methods below.
 */
class GcmUnregisterTask
extends AsyncTask {

    final DashBoard dashBoard;
    private final Context context;
    private final String registrationId;

            GcmUnregisterTask(DashBoard dashboard, Context context1, String registrationId1) {
        super();
        dashBoard = dashboard;
        context = context1;
        registrationId = registrationId1;
    }

    /**
     * Runs off the main thread. It unregisters from GCM only when DeviceRegistrar.registerDevice
     * returns false.
     */
    protected Void checkRegistration(Void avoid[]) {
        boolean registered = DeviceRegistrar.registerDevice(context, registrationId);

        if (!registered)
            GCMRegistrar.unregister(context);

        return null;
    }
    
    /**
     * Runs on the main thread once the background work returns, clearing
     * dashBoard.registerTask.
     */
    protected void onRegistrationChecked(Void avoid) {

        dashBoard.registerTask = null;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        return checkRegistration((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
    	onRegistrationChecked((Void) obj);
    }
}
