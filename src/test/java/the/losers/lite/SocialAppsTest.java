/*
 * Drives a freshly launched app through its main screen under Robolectric: the start page, drawer
 * items and store links, back handling, pull to refresh, the scroll-to-top arrow, the first-run
 * guide and the options menu. Interstitial counts are read from the "Ads" log. Helpers advance the
 * main looper's clock, since Robolectric runs timed work and animations only when the looper is
 * idled.
 */
package the.losers.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static the.losers.lite.StartApp.launch;
import static the.losers.lite.StartApp.logged;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import the.losers.facebook.lite.R;
import the.losers.lite.constants.Urls;

@RunWith(RobolectricTestRunner.class)
public class SocialAppsTest {

    /**
     * Runs every main-looper task due within the given time and moves the clock forward, which
     * lets tests pass timeouts such as the double-back window.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Ends the drawer's slide: Robolectric draws no frames, so the test takes the drawer's scroll step. */
    private static void settle(DrawerLayout drawer) {
        // One second lets the slide's posted work run; idle(0) then runs what the scroll step
        // posted, without moving the clock.
        idle(1000);
        drawer.computeScroll();
        idle(0);
    }

    @Test
    public void launcherStartsTheAppOnItsStartPage() throws Exception {
        SocialApps app = launch().get();
        assertEquals("https://www.facebook.com", shadowOf(app.webView).getLastLoadedUrl());
        assertTrue(app.webView.getSettings().getJavaScriptEnabled());
        assertFalse(app.getSupportActionBar().isShowing());
        // Robolectric records the permission request instead of showing a dialog.
        assertTrue(Arrays.asList(shadowOf(app).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void drawerItemsLoadTheirPagesOrOpenTheStoreAndCloseTheDrawer() throws Exception {
        SocialApps app = launch().get();
        Menu menu = ((NavigationView) app.findViewById(R.id.nav_view)).getMenu();
        int[] pages = {R.id.nav_home, R.id.nav_req, R.id.nav_messenger, R.id.nav_noti, R.id.nav_bookmarks};
        String[] urls = {Urls.HOME, Urls.REQUESTS, Urls.MESSENGER, Urls.NOTIFICATIONS, Urls.BOOKMARKS};
        for (int i = 0; i < pages.length; i++) {
            // Opened without animation, the drawer is fully open at once, so each pass checks that
            // selecting an item closes it.
            app.drawerLayout.openDrawer(Gravity.START, false);
            menu.performIdentifierAction(pages[i], 0);
            settle(app.drawerLayout);
            // Items and addresses pair by index, from nav_home with Urls.HOME through
            // nav_bookmarks with Urls.BOOKMARKS.
            assertEquals(urls[i], shadowOf(app.webView).getLastLoadedUrl());
            assertFalse(app.drawerLayout.isDrawerOpen(Gravity.START));
        }
        // five selections so far: the third showed the interstitial, the sixth will
        assertEquals(1, logged("Ads", "interstitial show"));

        menu.performIdentifierAction(R.id.nav_share, 0);
        // Share starts a chooser that wraps a send intent whose text is the store address.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String store = "https://play.google.com/store/apps/details?id=the.losers.facebook.lite";
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(2, logged("Ads", "interstitial show"));

        menu.performIdentifierAction(R.id.nav_rate, 0);
        // Rate opens the store address as its data; for More only the view action is checked.
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_more, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        // the ninth selection: once as every third, once to leave
        menu.performIdentifierAction(R.id.nav_exit, 0);
        assertEquals(4, logged("Ads", "interstitial show"));
        assertTrue(app.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenAsksTwiceToLeave() throws Exception {
        SocialApps app = launch().get();
        app.drawerLayout.openDrawer(Gravity.START, false);
        // With the drawer open, back closes it before any other handling.
        app.onBackPressed();
        settle(app.drawerLayout);
        assertFalse(app.drawerLayout.isDrawerOpen(Gravity.START));

        // When the page has history, back steps the web view back once instead of leaving.
        shadowOf(app.webView).setCanGoBack(true);
        app.onBackPressed();
        assertEquals(1, shadowOf(app.webView).getGoBackInvocations());
        shadowOf(app.webView).setCanGoBack(false);

        // With no history left, the first back only shows a toast.
        app.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds let that press expire, so the next back counts as a first press again and
        // the app stays open.
        idle(2000);
        app.onBackPressed();
        assertFalse(app.isFinishing());
        // A second back within the window finishes the app and shows the interstitial on the way
        // out.
        app.onBackPressed();
        assertEquals(1, logged("Ads", "interstitial show"));
        assertTrue(app.isFinishing());
    }

    @Test
    public void pullingRefreshesOnlyAtTheTopAndTheSpinnerStopsAfterThePageStarts() throws Exception {
        SocialApps app = launch().get();
        // At 300 pixels down the page is not at its top, so the pull must not start a refresh.
        app.webView.scrollTo(0, 300);
        pull(app.swipeRefresh);
        assertFalse(app.swipeRefresh.isRefreshing());

        app.webView.scrollTo(0, 0);
        pull(app.swipeRefresh);
        assertTrue(app.swipeRefresh.isRefreshing());
        // the spinner's animation, which Robolectric does not draw, would now tell the listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(app.swipeRefresh)).onRefresh();
        // The listener answers a refresh by reloading the page once.
        assertEquals(1, shadowOf(app.webView).getReloadInvocations());

        // A page start stops the spinner after a delay: it is still spinning at 400 ms and stopped
        // by 500 ms.
        shadowOf(app.webView).getWebViewClient().onPageStarted(app.webView, Urls.HOME, null);
        idle(400);
        assertTrue(app.swipeRefresh.isRefreshing());
        idle(100);
        assertFalse(app.swipeRefresh.isRefreshing());
    }

    private static void pull(View view) {
        // Every event shares one timestamp; only the positions matter to the gesture.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Fifty moves of 20 pixels drag from y 10 down to 1000 before the release.
        for (int y = 20; y <= 1000; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 1000, 0));
    }

    @Test
    public void arrowScrollsThePageToItsTop() throws Exception {
        SocialApps app = launch().get();
        // No scroll animation is awaited: the page is at its top right after the click.
        app.webView.scrollTo(0, 500);
        app.findViewById(R.id.iv_arrow_up).performClick();
        assertEquals(0, app.webView.getScrollY());
    }

    @Test
    public void guideShowsUntilTappedThenOpensTheDrawerAndIsRemembered() throws Exception {
        SocialApps app = launch().get();
        View guide = app.findViewById(R.id.iv_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The tap hides the guide and opens the drawer, whose slide settle then finishes.
        guide.performClick();
        settle(app.drawerLayout);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(app.drawerLayout.isDrawerOpen(Gravity.START));

        // A second launch keeps the guide hidden, so the tap's effect lasts beyond the activity.
        assertEquals(View.GONE, launch().get().findViewById(R.id.iv_guide).getVisibility());
    }

    @Test
    public void optionsMenuInflatesAndConsumesSettings() throws Exception {
        SocialApps app = launch().get();
        // Idling runs work posted during setup, so the toolbar's menu is built before it is read.
        idle(100);
        Menu menu = ((Toolbar) app.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_settings));
        assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
