package the.losers.lite;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SocialWebViewClient extends WebViewClient {
    final SocialApps apps;

    SocialWebViewClient(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The spinner is turned off 500 ms after a load starts, whether or not the page has
        // finished.
        apps.swipeRefresh.postDelayed(new StopRefreshRunnable(this), 500);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView web, String url) {
        // Returning true always cancels the WebView's own handling. URLs that pass both checks are
        // loaded again with loadUrl, while those that start with intent or fail isValidUrl are
        // dropped.
        if (!url.startsWith("intent")) {
            if (URLUtil.isValidUrl(url)) {
                web.loadUrl(url);
            }
        }

        return true;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // Tint the status bar and drawer header with the page's top-right pixel
        try {
            // Everything here runs inside a catch-all, so a null drawing cache or a failed cast in
            // tintNavigationHeader is ignored without notice.
            Log.d("DOWNLOAD_URL", url);
            // getDrawingCache returns a bitmap only while the drawing cache is on. The pixel at
            // (width - 1, 0), for example x = 1079 in a 1080-px view, is the top-right corner.
            apps.webView.setDrawingCacheEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = apps.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(apps.darkenColor(
                        apps.webView.getDrawingCache().getPixel(apps.webView.getWidth() - 1, 0), 0.8f));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                apps.tintNavigationHeader(apps.webView.getDrawingCache().getPixel(apps.webView.getWidth() - 1, 0));
            }

            apps.webView.setDrawingCacheEnabled(false);

        } catch (Exception e) {
        }
    }
}
