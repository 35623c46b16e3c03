/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (see b).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void a(int responseCode, List<Purchase> purchases);
}
