package the.losers.lite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Registered in onResume for the local registrationComplete and pushNotification broadcasts. It is
 * unregistered in onStop.
 */
class NotificationReceiver extends BroadcastReceiver {
    final SocialApps apps;

    NotificationReceiver(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // checking for type intent filter
        if (intent.getAction().equals("registrationComplete")) {
            // registration finished: subscribe to the app-wide topic
            FirebaseMessaging.a().a("iLite_global");
            Log.e("Firebase", "Subscription Successful");
            // Re-reads and logs the stored registration id once registration has finished.
            apps.logRegistrationId();

        } else if (intent.getAction().equals("pushNotification")) {
            // new push notification is received

            String message = intent.getStringExtra("message");
        }
    }
}
