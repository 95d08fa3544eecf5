package the.losers.lite;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

class FirstTimeClickListener implements View.OnClickListener {
    final SocialApps apps;
    final SharedPreferences.Editor editor;

    FirstTimeClickListener(SocialApps apps, SharedPreferences.Editor editor) {
        this.apps = apps;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the one-time guide and opens the drawer if it is closed.
        v.setVisibility(View.GONE);
        if (!apps.drawerLayout.isDrawerOpen(Gravity.START)) {
            apps.drawerLayout.openDrawer(Gravity.START);
        }
        // initWebView reads this flag, so the guide stays hidden on later launches.
        editor.putBoolean("FirstTimeOrNot", true);
        // commit writes synchronously.
        editor.commit();
    }
}
