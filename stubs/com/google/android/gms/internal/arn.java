// Stand-in for the mobile-ads SDK's ad view helper (no ad server here): it holds the view's
// listener, ad sizes and unit id. XML attributes are not read.
package com.google.android.gms.internal;

import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class arn {
    private final ViewGroup view;
    private AdListener adListener;
    private AdSize[] adSizes;
    private String adUnitId;

    public arn(ViewGroup view) {
        this.view = view;
    }

    public arn(ViewGroup view, AttributeSet attributeSet, boolean ignored) {
        this(view);
    }

    public void a(AdListener listener) {
        adListener = listener;
    }

    public AdListener b() {
        return adListener;
    }

    /** The first ad size; a NullPointerException while none is set. */
    public AdSize c() {
        return adSizes[0];
    }

    public void a(AdSize[] sizes) {
        adSizes = sizes;
        view.requestLayout();
    }

    public void a(String unitId) {
        adUnitId = unitId;
    }

    public String e() {
        return adUnitId;
    }
}
