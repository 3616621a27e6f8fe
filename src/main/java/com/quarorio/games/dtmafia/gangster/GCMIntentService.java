/*
 * Handles Google Cloud Messaging callbacks for the game. On registration it sends the ID to the
 * game server when notifications are enabled, and otherwise unregisters and clears the server
 * flag. Each received message has its "payload" extra checked for fight-result phrases, which bump
 * the news update count, and is then shown as a system notification that opens StartGame. The
 * unregister, deleted-message and error callbacks only log.
 */
package com.quarorio.games.dtmafia.gangster;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.zenlenix.gangwars2.DeviceRegistrar;
import com.zenlenix.gangwars2.activities.StartGame;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");//PROJECT NUMBER
    }

    private void notifyFightResult(Context context, String message) {

        try {

            // Matching is by substring, and any one phrase counts once per message. If the payload
            // is null, contains throws, and the catch below logs the failure instead of counting.
            if (message.contains("You lost the fight") || message.contains("You won the fight") || message.contains("You were attacked by.") || message.contains("You died in fight"))
                AppUtils.incrementNewsUpdateCount(context);

        } catch (Exception ex) {

            // The inner try discards any failure while logging, so this method never throws to
            // onMessage.
            try {
                Log.i("GCMIntentService", "checkforNewCount " + ex.getMessage());
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i("GCMIntentService", "Device registered: regId = " + registrationId);
        // GameState.isNotificationsEnabled decides whether a new registration is kept or undone
        // straight away.
        if (GameState.isNotificationsEnabled)
            DeviceRegistrar.registerDevice(context, registrationId);
        else {
            GCMRegistrar.unregister(context);
            GCMRegistrar.setRegisteredOnServer(context, false);
        }
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i("GCMIntentService", "Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i("GCMIntentService", "Received message");
        Bundle extras = intent.getExtras();
        // An empty default covers an intent with no extras, so both calls below receive a string
        // in that case.
        String payload = "";
        if (extras != null)
            payload = extras.getString("payload");
        // notifies user
        notifyFightResult(context, payload);
        showNotification(context, payload);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i("GCMIntentService", "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i("GCMIntentService", "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i("GCMIntentService", "Received recoverable error: " + errorId);
        // Delegates to the base class so its own retry decision is returned unchanged.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void showNotification(Context context, String message) {
        long when = System.currentTimeMillis();
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.app_icon, message,
                when);
        String title = context.getString(R.string.app_name);
        // Tapping the notification opens StartGame. CLEAR_TOP with SINGLE_TOP reuses an existing
        // instance at the top of the stack instead of stacking another.
        Intent notificationIntent = new Intent(context, StartGame.class);
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        notification.setLatestEventInfo(context, title, message, intent);
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed ID 0 makes each new message replace the previous notification rather than add
        // another.
        nm.notify(0, notification);
    }

}
