package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for firebase-messaging's FirebaseMessaging. There is no FCM server here: the
 * registration token is made on this device the first time it is asked for and kept in the app's
 * preferences.
 */
public final class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final SharedPreferences preferences;

    private FirebaseMessaging(FirebaseApp app) {
        preferences = app.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    public Task<String> getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
