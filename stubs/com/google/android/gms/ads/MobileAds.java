/*
 * Stand-in for AdMob's MobileAds (AdMob is not served here).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Initializes AdMob with the app id. */
    public static void a(Context context, String appId) {
    }

    /** The rewarded video ad instance. */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
