package the.losers.lite;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class ScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    final SocialApps apps;

    ScrollUpCallback(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // Pull-to-refresh starts only while the WebView is scrolled to the very top. The child
        // argument is ignored.
        return (apps.webView.getScrollY() > 0);
    }
}
