/*
 * Stand-in for AdMob's AdListener (AdMob is not served here): no ad loads, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
