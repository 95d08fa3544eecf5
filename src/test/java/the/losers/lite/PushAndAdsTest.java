/*
 * Checks the app's push and ad handling through the log lines that the Firebase and ad classes
 * write. A resumed app clears its notifications. It subscribes to the global topic when a
 * registration broadcast arrives, but only while resumed. Banner and interstitial ads load at
 * start and load again after a failure or a close.
 */
package the.losers.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static the.losers.lite.StartApp.launch;
import static the.losers.lite.StartApp.logged;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {

    @Test
    public void resumedAppSubscribesWhenRegisteredAndClearsNotifications() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The resumed app reads this stored registration id and logs it as its Firebase reg id.
        context.getSharedPreferences("ah_firebase", 0).edit().putString("regId", "reg-42").commit();
        NotificationManager notifications =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification lets the test see that resuming clears it.
        notifications.notify(7, new Notification());
        // the support library's broadcast manager outlives earlier tests' apps: start a new one
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        ActivityController<? extends SocialApps> controller = launch();
        assertEquals(0, shadowOf(notifications).size());
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        broadcasts.sendBroadcastSync(new Intent("registrationComplete"));
        assertEquals(1, logged("FirebaseMessaging", "subscribeToTopic iLite_global"));
        assertEquals(2, logged("SocialApps", "Firebase reg id: reg-42")); // at start and now

        // After pause and stop, the receiver no longer answers, so the second broadcast leaves the
        // subscription count at one.
        controller.pause().stop();
        broadcasts.sendBroadcastSync(new Intent("registrationComplete"));
        assertEquals(1, logged("FirebaseMessaging", "subscribeToTopic iLite_global"));
    }

    @Test
    public void adsLoadAtStartAndReloadWhenFailedOrClosed() throws Exception {
        SocialApps app = launch().get();
        assertEquals(1, logged("Ads", "banner loadAd"));
        assertEquals(1, logged("Ads", "interstitial loadAd"));

        app.adView.getAdListener().onAdFailedToLoad(3); // the ad service's part
        assertEquals(2, logged("Ads", "banner loadAd"));
        // A close and then a failure each ask for a new interstitial, so two loads follow the one
        // made at start.
        app.interstitialAd.getAdListener().c();
        app.interstitialAd.getAdListener().onAdFailedToLoad(3);
        assertEquals(3, logged("Ads", "interstitial loadAd"));
    }
}
