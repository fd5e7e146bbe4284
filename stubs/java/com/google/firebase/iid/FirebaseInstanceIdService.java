/*
 * A plain stand-in for Firebase's old FirebaseInstanceIdService (not served; it needs Google's
 * servers): an empty Android Service that the app's instance-id service extends.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
