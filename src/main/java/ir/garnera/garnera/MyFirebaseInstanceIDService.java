/*
 * Logs each refreshed Firebase instance ID token under the tag "MyFirebaseIIDService"; nothing
 * else is done with the token.
 */
package ir.garnera.garnera;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String recentToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + recentToken);

    }
}
