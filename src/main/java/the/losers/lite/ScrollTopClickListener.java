package the.losers.lite;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final SocialApps apps;

    ScrollTopClickListener(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public void onClick(View v) {
        // Jumps the page to its top-left corner without animation.
        apps.webView.scrollTo(0, 0);
    }
}
