/*
 * Stand-in for Firebase Instance ID: the token is a random UUID made once per install and kept in
 * the app's SharedPreferences. The context comes from FirebaseInstanceIdService.onCreate.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private static Context appContext;
    private static FirebaseInstanceId instance;

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    static synchronized void setContext(Context context) {
        appContext = context;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (appContext == null) {
            throw new IllegalStateException("FirebaseInstanceIdService has not been created yet");
        }
        if (instance == null || instance.context != appContext) {
            instance = new FirebaseInstanceId(appContext);
        }
        return instance;
    }

    public synchronized String getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        // This stub always returns a token; Firebase's getToken can return null while a token is
        // still being fetched.
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
