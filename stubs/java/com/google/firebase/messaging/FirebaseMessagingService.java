/*
 * A plain stand-in for Firebase's FirebaseMessagingService (Google's servers are not reachable
 * here): an Android Service whose onMessageReceived is called with each delivered push message.
 * Nothing calls it on its own; a message is delivered by calling onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each delivered message; does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
