/*
 * Stand-in for AdMob's RewardedVideoAdListener (AdMob is not served here), named as its caller
 * implements it.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void a(RewardItem rewardItem);

    void k();

    void l();

    void m();

    void n();

    void o();

    void p();

    void b(int errorCode);
}
