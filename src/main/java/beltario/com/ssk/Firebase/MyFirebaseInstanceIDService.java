/*
 * Logs each refreshed push-messaging registration token under the MyFirebaseIIDService tag and
 * does nothing else with it.
 */
package beltario.com.ssk.Firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public void onNewToken(String token) {

        Log.d("MyFirebaseIIDService", "Refreshed token: " + token);
    }

}
