package the.losers.lite;

import android.view.MotionEvent;
import android.view.View;

class HideProgressTouchListener implements View.OnTouchListener {
    final SocialApps apps;

    HideProgressTouchListener(SocialApps apps) {
        this.apps = apps;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        apps.progressBar.setVisibility(View.GONE);
        // This is always false after the line above, so the touch is not consumed and the WebView
        // still gets it.
        return apps.progressBar.getVisibility() == View.VISIBLE;
    }
}
