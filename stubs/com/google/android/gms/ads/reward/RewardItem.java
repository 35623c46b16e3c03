/*
 * Stand-in for AdMob's RewardItem (AdMob is not served here): no reward is ever given.
 */
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount here, unlike AdMob's RewardItem.
 */
public interface RewardItem {
}
