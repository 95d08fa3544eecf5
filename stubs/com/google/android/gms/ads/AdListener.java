// Stand-in for the mobile-ads SDK's ad listener (no ad server here): the SDK calls these when an
// ad's state changes; here only tests call them, playing the ad service's part.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    /** An ad was loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }
}
