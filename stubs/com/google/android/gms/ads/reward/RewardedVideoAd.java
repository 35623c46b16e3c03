/*
 * Stand-in for AdMob's RewardedVideoAd (AdMob is not served here): no video ever loads, so its
 * listener is never called.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * A class here, whereas AdMob's RewardedVideoAd is an interface.
 */
public class RewardedVideoAd {
    /** None is ever served. */
    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }
}
