/*
 * Stand-in for Play Billing's SkuDetailsResponseListener (see b).
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(int responseCode, List<SkuDetails> skuDetails);
}
