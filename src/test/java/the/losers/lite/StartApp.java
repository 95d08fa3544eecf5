package the.losers.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import the.losers.facebook.lite.R;

/**
 * Starts the app in Robolectric as Android does and prints what its screen holds. Not part of
 * the test run; README: {@code mvn -q test -Dtest=StartApp}. The tests start the app through
 * {@link #launch()}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Resolves the launcher activity from the manifest through the PackageManager and starts it. */
    static ActivityController<? extends SocialApps> launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        // resolveActivity gives null when the manifest declares no launcher activity, and this
        // line then throws a NullPointerException.
        ActivityInfo activity = application.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(activity.packageName, activity.name);
        // asSubclass throws ClassCastException if the launcher is not a SocialApps. setup() runs
        // create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(Class.forName(activity.name).asSubclass(SocialApps.class), intent)
                .setup();
    }

    /** How many times a stand-in logged this message under this tag. */
    static long logged(String tag, String message) {
        // Counts every matching entry logged since the test began; exact equality, so a message
        // with extra text is not counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void start() throws Exception {
        SocialApps app = launch().get();
        System.out.println("Started " + app.getClass().getName());
        System.out.println("WebView loads " + shadowOf(app.webView).getLastLoadedUrl());
        System.out.println("First-run guide shown: "
                + (app.findViewById(R.id.iv_guide).getVisibility() == View.VISIBLE));
        Menu menu = ((NavigationView) app.findViewById(R.id.nav_view)).getMenu();
        StringBuilder items = new StringBuilder("Drawer:");
        // Titles come in menu order, groups included.
        for (int i = 0; i < menu.size(); i++) {
            items.append(' ').append(menu.getItem(i).getTitle());
        }
        System.out.println(items);
    }
}
