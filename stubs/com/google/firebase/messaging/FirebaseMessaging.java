// Stand-in for Firebase Cloud Messaging (no push server here): `a()` gives the one instance and
// `a(topic)` logs the topic it is asked to subscribe to under the tag "FirebaseMessaging".
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging a() {
        return INSTANCE;
    }

    public void a(String topic) {
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic);
    }
}
