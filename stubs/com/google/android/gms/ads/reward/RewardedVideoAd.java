/*
 * Stand-in for AdMob's RewardedVideoAd (AdMob is not served here): no video ever loads, so its
 * listener is never called.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Loads a video for the ad unit: none is ever served. */
    public void a(String adUnitId, AdRequest request) {
    }

    /** Sets the listener. */
    public void a(RewardedVideoAdListener listener) {
    }
}
