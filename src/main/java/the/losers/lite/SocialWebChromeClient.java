package the.losers.lite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import the.losers.facebook.lite.R;

class SocialWebChromeClient extends WebChromeClient {
    /**
     * Hides the status and navigation bars and lays content out behind them. IMMERSIVE keeps the
     * bars hidden until the user swipes from an edge, and LAYOUT_STABLE keeps the insets steady
     * while the bars toggle.
     */
    private static final int FULLSCREEN_UI_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
    final SocialApps apps;

    SocialWebChromeClient(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Allowing the Fullscreen functionality in the native webview

        super.onShowCustomView(view, callback);
        // If a custom view is already showing, it is removed first and the call repeats.
        // onHideCustomView sets fullscreenView to null, so the repeat takes the else branch and
        // recursion stops after one level.
        if (apps.fullscreenView != null) {
            onHideCustomView();
            onShowCustomView(view, callback);
        } else {
            // Of the two show methods, only this one sets the window's FLAG_FULLSCREEN, which
            // onHideCustomView clears.
            apps.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            apps.fullscreenView = view;
            // The flags and orientation are saved before the fullscreen flags are applied below,
            // so onHideCustomView restores the state from before fullscreen.
            apps.originalUiVisibility = apps.getWindow().getDecorView().getSystemUiVisibility();
            apps.originalOrientation = apps.getRequestedOrientation();
            apps.customViewCallback = callback;
            ((FrameLayout) apps.getWindow().getDecorView()).addView(apps.fullscreenView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            apps.getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_UI_FLAGS);
        }
    }

    @Override
    public void onHideCustomView() {
        // Needs a custom view to be showing, because customViewCallback is called below. The
        // window state is restored before the callback is told.
        super.onHideCustomView();
        apps.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((FrameLayout) apps.getWindow().getDecorView()).removeView(apps.fullscreenView);
        apps.fullscreenView = null;
        apps.getWindow().getDecorView().setSystemUiVisibility(this.apps.originalUiVisibility);
        apps.setRequestedOrientation(this.apps.originalOrientation);
        apps.customViewCallback.onCustomViewHidden();
        apps.customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View view, int orientation, CustomViewCallback callback) {
        super.onShowCustomView(view, orientation, callback);
        if (apps.fullscreenView != null) {
            onHideCustomView();
            onShowCustomView(view, orientation, callback);
        } else {
            // Works like the two-argument form, but does not set the window FLAG_FULLSCREEN, and
            // the orientation argument goes only to super.
            apps.fullscreenView = view;
            apps.originalUiVisibility = apps.getWindow().getDecorView().getSystemUiVisibility();
            apps.originalOrientation = apps.getRequestedOrientation();
            apps.customViewCallback = callback;
            ((FrameLayout) apps.getWindow().getDecorView()).addView(apps.fullscreenView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            apps.getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_UI_FLAGS);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress bar follows the page load

        super.onProgressChanged(view, progress);
        // Example: progress 30 with the bar hidden shows it and sets it to 30, and 100 sets it to
        // 100 and then hides it. If HideProgressTouchListener hides the bar during a load, the
        // next update below 100 shows it again.
        if (progress < 100 && apps.progressBar.getVisibility() == View.GONE) {
            apps.progressBar.setVisibility(View.VISIBLE);
        }

        apps.progressBar.setProgress(progress);

        if (progress == 100) {
            apps.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // The title view is set from the WebView's current title each time a page icon arrives.
        super.onReceivedIcon(view, icon);
        ((TextView) apps.findViewById(R.id.tv_app_title)).setText(apps.webView.getTitle());
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A callback still waiting from an earlier chooser is answered with null first, so each
        // callback gets a value once.
        if (apps.filePathCallback != null) {
            apps.filePathCallback.onReceiveValue(null);
            apps.filePathCallback = null;
        }

        apps.filePathCallback = filePathCallback;
        boolean result = true;

        Intent intent = fileChooserParams.createIntent();
        try {
            apps.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // With no activity to handle the Intent, the callback is dropped and false is
            // returned, so the WebView does not wait for it.
            apps.filePathCallback = null;
            result = false;
            Toast.makeText(apps.getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
        }

        return result;
    }
}
