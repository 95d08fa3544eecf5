/*
 * Calls the web view's chrome client, page client and download listener directly with values a
 * page would send. It then checks the activity's views, window, started activities, toasts and
 * downloads. Where Robolectric lacks a page engine, the tests do that work themselves: they set
 * the view's size, install a web view provider through reflection and feed activity results back
 * through the shadow activity.
 */
package the.losers.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static the.losers.lite.StartApp.launch;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import the.losers.facebook.lite.R;

/** What the WebView's clients and listeners do, called with a page's values. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void progressBarFollowsThePageAndTheHeaderTakesItsTitle() throws Exception {
        SocialApps app = launch().get();
        WebChromeClient chrome = shadowOf(app.webView).getWebChromeClient();
        // At 100 the bar hides; at 40 it shows again with progress 40.
        chrome.onProgressChanged(app.webView, 100);
        assertEquals(View.GONE, app.progressBar.getVisibility());
        chrome.onProgressChanged(app.webView, 40);
        assertEquals(View.VISIBLE, app.progressBar.getVisibility());
        assertEquals(40, app.progressBar.getProgress());
        // A touch on the page hides the bar even in the middle of a load.
        app.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, app.progressBar.getVisibility());

        // The arrival of the icon is what copies the page title into the header.
        chrome.onReceivedIcon(app.webView, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        TextView title = app.findViewById(R.id.tv_app_title);
        assertEquals(app.webView.getTitle(), title.getText().toString());
    }

    @Test
    public void onlyValidWebLinksLoadInside() throws Exception {
        SocialApps app = launch().get();
        WebViewClient client = shadowOf(app.webView).getWebViewClient();
        // A valid https link is loaded by the app's own web view and reported as handled with
        // true.
        assertTrue(client.shouldOverrideUrlLoading(app.webView, "https://m.facebook.com/groups/"));
        assertEquals("https://m.facebook.com/groups/", shadowOf(app.webView).getLastLoadedUrl());
        // Neither an intent link nor plain text loads inside, so the last loaded address stays the
        // groups page.
        client.shouldOverrideUrlLoading(app.webView, "intent://scan/#Intent;scheme=zxing;end");
        client.shouldOverrideUrlLoading(app.webView, "not a link");
        assertEquals("https://m.facebook.com/groups/", shadowOf(app.webView).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void finishedPageTintsStatusBarAndDrawerHeader() throws Exception {
        SocialApps app = launch().get();
        // The expected colours below derive from this one colour: red 100, green 150, blue 200.
        app.webView.setBackground(new ColorDrawable(0xFF6496C8));
        app.webView.setRight(320); // Robolectric's WebView takes no size from its layout
        app.webView.setBottom(400);
        shadowOf(app.webView).getWebViewClient().onPageFinished(app.webView, "https://m.facebook.com/");
        // The status bar takes each channel times 0.8: 100, 150 and 200 become 80, 120 and 160,
        // that is 0x50, 0x78 and 0xA0.
        assertEquals(0xFF5078A0, app.getWindow().getStatusBarColor());
        assertTrue((app.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        GradientDrawable header = (GradientDrawable) app.findViewById(R.id.ll_nav).getBackground();
        // The header gradient uses 0.5, 0.7 and 0.9 of each channel: red 50, 70, 90, green 75,
        // 105, 135, blue 100, 140, 180.
        assertArrayEquals(new int[]{0xFF324B64, 0xFF46698C, 0xFF5A87B4}, header.getColors());
    }

    @Test
    public void customViewCoversTheWindowUntilHidden() throws Exception {
        SocialApps app = launch().get();
        WebChromeClient chrome = shadowOf(app.webView).getWebChromeClient();
        ViewGroup decor = (ViewGroup) app.getWindow().getDecorView();
        // A one-element array lets the lambda count the calls to the hide callback.
        int[] hidden = {0};
        View video = new View(app);
        chrome.onShowCustomView(video, () -> hidden[0]++);
        // The video is added straight to the decor view, covering the window, and both the decor's
        // system UI flags and window flag 1024 are set.
        assertSame(decor, video.getParent());
        assertEquals(3846, decor.getSystemUiVisibility());
        assertTrue((app.getWindow().getAttributes().flags & 1024) != 0);

        // Hiding removes the view, clears both sets of flags and calls the page's callback once.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(0, decor.getSystemUiVisibility());
        assertEquals(0, app.getWindow().getAttributes().flags & 1024);
        assertEquals(1, hidden[0]);

        chrome.onShowCustomView(video, 0, () -> hidden[0]++);
        assertSame(decor, video.getParent());
        assertEquals(3846, decor.getSystemUiVisibility());
        chrome.onShowCustomView(new View(app), () -> hidden[0]++); // a second one takes the first one's place
        assertNull(video.getParent());
        // The replaced view's callback runs too, which takes the count to 2.
        assertEquals(2, hidden[0]);
    }

    @Test
    public void fileChooserResultReachesThePageAndAPendingOneGetsNull() throws Exception {
        SocialApps app = launch().get();
        // Turning a chooser result into Uris goes through the web view provider, so one is
        // installed first.
        provideWebView();
        WebChromeClient chrome = shadowOf(app.webView).getWebChromeClient();
        // first starts as a non-null empty array, so a null afterwards proves its callback was
        // called with null.
        Uri[][] first = {new Uri[0]};
        Uri[][] second = {null};
        assertTrue(chrome.onShowFileChooser(app.webView, value -> first[0] = value, new Params()));
        // A second request while the first is pending answers the first with null and then takes
        // its place.
        chrome.onShowFileChooser(app.webView, value -> second[0] = value, new Params());
        assertNull(first[0]);

        // Both requests started a chooser activity; the first is taken off the list unused.
        shadowOf(app).getNextStartedActivityForResult(); // the first chooser, left pending
        ShadowActivity.IntentForResult chooser = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        Uri picked = Uri.parse("content://media/external/images/1");
        // An OK result carrying picked as its data reaches the second callback as a one-element
        // array.
        shadowOf(app).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, second[0]);
    }

    @Test
    public void noChooserAppToasts() throws Exception {
        SocialApps app = launch().get();
        // With activity checks on, Robolectric throws when no activity resolves the chooser
        // intent, as a device with no file picker would.
        shadowOf(app.getApplication()).checkActivities(true);
        ValueCallback<Uri[]> callback = value -> { };
        assertFalse(shadowOf(app.webView).getWebChromeClient().onShowFileChooser(app.webView, callback, new Params()));
        assertEquals("Cannot Open File Chooser", ShadowToast.getTextOfLatestToast());
        // Afterwards no callback is held, so no later result can reach this one.
        assertNull(app.filePathCallback);
    }

    @Test
    public void downloadGoesToTheDownloadManager() throws Exception {
        SocialApps app = launch().get();
        // The file name comes from the filename in the Content-Disposition value, report.pdf.
        shadowOf(app.webView).getDownloadListener().onDownloadStart("https://m.facebook.com/f/report",
                "Mozilla", "attachment; filename=\"report.pdf\"", "application/pdf", 1024);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse("https://m.facebook.com/f/report"), shadowOf(request).getUri());
        // The request saves into the public Downloads directory under that name.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "report.pdf")), shadowOf(request).getDestination());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());

        // a link that the DownloadManager can't fetch is refused with a toast, not a crash
        shadowOf(app.webView).getDownloadListener().onDownloadStart("blob:https://m.facebook.com/1",
                "Mozilla", "", "image/jpeg", 1024);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("Cannot Download File", ShadowToast.getTextOfLatestToast());
    }

    /** Robolectric has no WebView provider: the test plays its part, giving a result's Uri. */
    private static void provideWebView() throws ReflectiveOperationException {
        // Answers every Statics method with a one-element array holding the data of its second
        // argument, taken as an Intent.
        Object statics = Proxy.newProxyInstance(WebViewFactoryProvider.class.getClassLoader(),
                new Class<?>[]{WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> new Uri[]{((Intent) args[1]).getData()});
        // Answers every provider method with the same statics object, so getStatics returns the
        // proxy above.
        Object provider = Proxy.newProxyInstance(WebViewFactoryProvider.class.getClassLoader(),
                new Class<?>[]{WebViewFactoryProvider.class}, (proxy, method, args) -> statics);
        Field instance = WebViewFactory.class.getDeclaredField("sProviderInstance");
        instance.setAccessible(true);
        // The receiver is null because the field is static; the provider stays installed for the
        // rest of the test.
        instance.set(null, provider);
    }

    /** The page's file chooser parameters: any file. */
    private static final class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        }
    }
}
