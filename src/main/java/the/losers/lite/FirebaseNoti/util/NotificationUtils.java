/*
 * Clears every notification the app has posted, through the notification service taken from the
 * given context.
 */
package the.losers.lite.FirebaseNoti.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
