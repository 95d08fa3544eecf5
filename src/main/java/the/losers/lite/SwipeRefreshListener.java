package the.losers.lite;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SocialApps apps;

    SwipeRefreshListener(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void onRefresh() {
        // Reloads the current page. StopRefreshRunnable stops the spinner 500 ms after the load
        // starts.
        apps.webView.reload();
    }
}
