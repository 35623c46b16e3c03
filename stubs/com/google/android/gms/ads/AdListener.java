/*
 * Stand-in for AdMob's AdListener (AdMob is not served here): no ad loads, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }
}
