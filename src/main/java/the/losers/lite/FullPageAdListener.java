package the.losers.lite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FullPageAdListener extends AdListener {
    final SocialApps apps;

    FullPageAdListener(SocialApps apps) {
        this.apps = apps;
    }

    /**
     * Loads a fresh interstitial request after c().
     */
    @Override
    public void c() {
        super.c();
        AdRequest adRequest = new AdRequest.a().a();
        apps.interstitialAd.loadAd(adRequest);
    }

    /**
     * Retries at once on any failure, with a new request and no retry limit.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdRequest adRequest = new AdRequest.a().a();
        apps.interstitialAd.loadAd(adRequest);
    }
}
