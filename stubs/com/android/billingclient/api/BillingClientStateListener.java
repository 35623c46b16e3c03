/*
 * Stand-in for Play Billing's BillingClientStateListener (see b).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** The setup finished with this response code. */
    void a(int responseCode);

    /** The service disconnected. */
    void a();
}
