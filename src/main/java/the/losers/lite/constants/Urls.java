/*
 * Holds the mobile Facebook page addresses that the drawer items load; the private constructor
 * keeps the class from being instantiated.
 */
package the.losers.lite.constants;

public final class Urls {
    public static final String HOME = "https://m.facebook.com/home.php";
    public static final String REQUESTS = "https://m.facebook.com/friends/center/requests/";
    public static final String MESSENGER = "https://m.facebook.com/messages/";
    public static final String NOTIFICATIONS = "https://m.facebook.com/notifications.php";
    public static final String BOOKMARKS = "https://m.facebook.com/bookmarks.php";

    private Urls() {
    }
}
