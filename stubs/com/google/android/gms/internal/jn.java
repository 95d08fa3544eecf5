// Stand-in for the mobile-ads SDK's logger: it writes to the Android log under the tag "Ads".
package com.google.android.gms.internal;

import android.util.Log;

public final class jn {

    private jn() {
    }

    public static void b(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
