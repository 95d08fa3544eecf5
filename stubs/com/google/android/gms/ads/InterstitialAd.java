// Stand-in for the mobile-ads SDK's full-page ad (no ad server here): it logs each load and show
// it is asked for under the tag "Ads" and holds its listener; it never calls the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i("Ads", "interstitial unit " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial loadAd");
    }

    /** Shows the ad. */
    public void a() {
        Log.i("Ads", "interstitial show");
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
