// Stand-in for the mobile-ads SDK's class marker annotation; it carries nothing.
package com.google.android.gms.internal;

public @interface bfo {
}
