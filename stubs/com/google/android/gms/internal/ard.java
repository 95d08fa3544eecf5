// Stand-in for the mobile-ads SDK's video controller type; no member is called.
package com.google.android.gms.internal;

public class ard {
}
