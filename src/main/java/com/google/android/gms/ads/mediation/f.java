package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.bfo;

@bfo
public class f {
    private com.google.android.gms.ads.i f;
    private View e;
    protected boolean a;
    private boolean g;
    protected View d;
    protected boolean b;
    protected Bundle c;

    public f() {
        // c starts as an empty Bundle, so c() returns non-null unless a subclass reassigns the
        // protected field.
        this.c = new Bundle();
    }

    public void a(View view) {

    }

    public final void a(com.google.android.gms.ads.i value) {
        this.f = value;
    }

    public final void a(boolean a) {
        this.a = a;
    }

    public final boolean a() {
        return this.a;
    }

    public void b(View view) {

    }

    public final void b(boolean b) {
        this.b = b;
    }

    public final boolean b() {
        return this.b;
    }

    public final Bundle c() {
        return this.c;
    }

    public void c(View view) {

    }

    public View d() {
        return this.d;
    }

    public void e() {

    }

    public final View f() {
        return this.e;
    }

    public final com.google.android.gms.ads.i g() {
        return this.f;
    }

    public boolean h() {
        return this.g;
    }
}
