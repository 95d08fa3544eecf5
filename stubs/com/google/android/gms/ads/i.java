// Stand-in for a mobile-ads SDK type that the mediation mapper only holds; no member is called.
package com.google.android.gms.ads;

public final class i {
}
