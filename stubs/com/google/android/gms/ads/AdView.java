/*
 * Stand-in for the ad service's banner view: no network; it logs each request it is given and
 * shows only the space the layout gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import c.c.b.a.a.e;
import c.c.b.a.a.f;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in takes its size from the layout. */
    public void setAdSize(f adSize) {
    }

    /** Loads a banner for the request. */
    public void a(e request) {
        Log.i("Ads", "banner request");
    }
}
