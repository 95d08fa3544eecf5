package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ard;

/**
 * Implemented by types that can hand out a video controller of type ard.
 */
public interface l {
    ard getVideoController();
}
