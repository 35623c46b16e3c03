/*
 * Stand-in for AdMob's InterstitialAd (AdMob is not served here): no ad ever loads, so a() is
 * always false and no listener is called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: none is ever served. */
    public void a(AdRequest request) {
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
