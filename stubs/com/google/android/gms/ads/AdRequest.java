// Stand-in for the mobile-ads SDK's ad request (no ad server here): an empty request and its
// builder `a`, whose `a()` builds it.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class a {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
