package the.losers.lite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class SocialAppsAdListener extends AdListener {
    final SocialApps apps;

    SocialAppsAdListener(SocialApps apps) {
        this.apps = apps;
    }

    /**
     * The banner reloads with a fresh request after every failure, with no delay or limit.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdRequest adRequest = new AdRequest.a().a();
        apps.adView.loadAd(adRequest);
    }

    @Override
    public void a() {
        super.a();
    }
}
