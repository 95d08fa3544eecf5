package the.losers.lite;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import the.losers.facebook.lite.R;
import the.losers.lite.FirebaseNoti.util.NotificationUtils;
import the.losers.lite.constants.Urls;

public class SocialApps extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = SocialApps.class.getSimpleName();
    /**
     * Pending file-chooser answer, set by SocialWebChromeClient.onShowFileChooser.
     * onActivityResult passes it the result for request code 100 and then clears it, so it is
     * answered once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    ProgressBar progressBar;
    /**
     * Fullscreen video state, written and read only by SocialWebChromeClient: the callback, the
     * added view, and the orientation and system UI flags saved before fullscreen and restored on
     * exit.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    View fullscreenView;
    int originalOrientation;
    int originalUiVisibility;
    DrawerLayout drawerLayout;
    WebView webView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set by the first back press when there is no drawer to close and no history to go back to.
     * ResetBackPressRunnable clears it 2000 ms later, so only a second press inside that window
     * exits.
     */
    boolean backPressedOnce = false;
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Counts drawer selections. Every third selection calls interstitialAd.a() and resets the
     * count to 0.
     */
    int navigationCount = 0;
    private FirebaseAnalytics analytics;
    private BroadcastReceiver notificationReceiver;
    private WebSettings webSettings;
    /**
     * Callback used on API levels below Lollipop; onActivityResult answers it for request code 1.
     */
    private ValueCallback<Uri> uploadMessage;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private ImageView scrollTopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_apps);
        initAnalytics();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Facebook");
        getSupportActionBar().hide();
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState, called after the listener is attached, makes the toggle's indicator match the
        // drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        initAds();
        initWebView();
    }

    /**
     * The banner starts loading at once, and SocialAppsAdListener retries when it fails. The
     * interstitial gets its unit id before its first load, and FullPageAdListener loads a new one
     * after each failure or c() callback.
     */
    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.a().a();
        adView.loadAd(adRequest);
        adView.setAdListener(new SocialAppsAdListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.id_fullpage));
        interstitialAd.loadAd(new AdRequest.a().a());
        interstitialAd.setAdListener(new FullPageAdListener(this));
    }

    /**
     * Multiplies each RGB channel by factor, rounds it and keeps alpha; Math.min caps a channel at
     * 255 when factor is above 1. Example: 0xFF336699 at 0.5 gives red 25.5, rounded to 26, green
     * 51, blue 76.5, rounded to 77, and alpha 255.
     */
    int darkenColor(int argb, float factor) {
        int a = Color.alpha(argb);
        int r = Math.round(Color.red(argb) * factor);
        int g = Math.round(Color.green(argb) * factor);
        int b = Math.round(Color.blue(argb) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    final void tintNavigationHeader(int argb) {
        // The ll_nav background must be a GradientDrawable, or the cast throws. The caller in
        // SocialWebViewClient.onPageFinished catches all exceptions. The three stops run from
        // darkest (0.5) to lightest (0.9).
        GradientDrawable gradientDrawable = (GradientDrawable) findViewById(R.id.ll_nav).getBackground();
        gradientDrawable.setColors(new int[]{darkenColor(argb, 0.5f), darkenColor(argb, 0.7f), darkenColor(argb, 0.9f)});
    }

    private void initWebView() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // On Marshmallow and later, storage permissions are requested at runtime with request code
        // 1 when write access is missing. The request runs asynchronously, so setup continues
        // right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        swipeRefresh.setOnChildScrollUpCallback(new ScrollUpCallback(this));
        progressBar = findViewById(R.id.web_progress_bar);
        webView = findViewById(R.id.webview);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportZoom(false);

        // The start page is requested here, and the clients and listeners are attached right
        // after, on the same thread.
        webView.loadUrl("https://www.facebook.com");

        scrollTopButton = findViewById(R.id.iv_arrow_up);
        scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));

        webView.setWebViewClient(new SocialWebViewClient(this));

        webView.setWebChromeClient(new SocialWebChromeClient(this));

        webView.setDownloadListener(new DownloadStartListener(this));

        webView.setOnTouchListener(new HideProgressTouchListener(this));

        // The FirstTimeOrNot flag defaults to false, so the guide shows until
        // FirstTimeClickListener stores true through this editor.
        SharedPreferences firstTimeShredPref = getSharedPreferences("FirstTime", MODE_PRIVATE);
        SharedPreferences.Editor editor = firstTimeShredPref.edit();

        if (firstTimeShredPref.getBoolean("FirstTimeOrNot", false)) {
            findViewById(R.id.iv_guide).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_guide).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.iv_guide).setOnClickListener(new FirstTimeClickListener(this, editor));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100 && this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, Data));
                this.filePathCallback = null;
            }
        } else if (requestCode == 1) {
            if (this.uploadMessage != null) {
                Uri result = Data == null ? null : Data.getData();
                // A cancelled or failed pick still answers the callback, with null.
                if (resultCode != RESULT_OK)
                    result = null;
                this.uploadMessage.onReceiveValue(result);
                this.uploadMessage = null;
            }
        } else {
            // Below Lollipop, any request code other than 1 ends here.
            Toast.makeText(getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.social_apps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed and does nothing else.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        navigationCount++;
        // Example: the first and second selections only act on their item. The third also calls
        // interstitialAd.a() and resets the count to 0 before its item is handled.
        if (navigationCount == 3) {
            interstitialAd.a();
            navigationCount = 0;
        }
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            webView.loadUrl(Urls.HOME);
        } else if (id == R.id.nav_req) {
            webView.loadUrl(Urls.REQUESTS);
        } else if (id == R.id.nav_messenger) {
            webView.loadUrl(Urls.MESSENGER);
        } else if (id == R.id.nav_noti) {
            webView.loadUrl(Urls.NOTIFICATIONS);
        } else if (id == R.id.nav_bookmarks) {
            webView.loadUrl(Urls.BOOKMARKS);
        } else if (id == R.id.nav_share) {
            // Share and rate both build the store link from getPackageName(), so they follow the
            // installed package id.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra(Intent.EXTRA_SUBJECT, "Developed by Sample Apps");
            startActivity(Intent.createChooser(intent, "Share"));
        } else if (id == R.id.nav_rate) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } else if (id == R.id.nav_more) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=SampleApps")));
        } else if (id == R.id.nav_exit) {
            // Exit calls interstitialAd.a() and finishes through super.onBackPressed, which skips
            // the press-twice check in this class's onBackPressed.
            interstitialAd.a();
            super.onBackPressed();
        }

        // Every item, including share and exit, closes the drawer and returns true so the item
        // shows as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (backPressedOnce) {
                interstitialAd.a();
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
                // Handler() binds to the looper of the UI thread this runs on, so the reset runs
                // there after 2000 ms.
                new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
            }
        }
    }

    @Override
    protected void onPause() {
        // Pauses the WebView's extra processing, such as JavaScript and plugins, while the
        // activity is not in front.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
        // Unregistering first removes both filters from any earlier registration, so repeated
        // resumes do not stack duplicate registrations of the same receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver,
                        new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationReceiver,
                        new IntentFilter("pushNotification"));
        // Called on every resume with the application context.
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onStop() {
        // While the activity is stopped, these local broadcasts do not reach the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onStop();
    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
        initReceiver();
    }

    private void initReceiver() {
        notificationReceiver = new NotificationReceiver(this);
        logRegistrationId();
    }

    /**
     * Reads regId from the ah_firebase preferences and logs it, or logs null when nothing is
     * stored. It is called from onCreate through initReceiver and again after each
     * registrationComplete broadcast.
     */
    final void logRegistrationId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(TAG, "Firebase reg id: " + regId);
        if (!TextUtils.isEmpty(regId)) {
        }
    }

}
