/*
 * Stand-in for Play Billing's client (Play Billing is not served here). It reaches no store, so
 * it answers every call unpaid, with BILLING_UNAVAILABLE (3). Only a test may set paid, and then it
 * answers OK (0) and a purchase comes back.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;

public class b {
    static boolean paid;

    private final PurchasesUpdatedListener listener;

    b(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static int answer() {
        return paid ? 0 : 3;
    }

    /** Starts the connection to the store. */
    public void a(BillingClientStateListener stateListener) {
        // Answers at once, before this returns, whereas Play Billing calls the listener
        // asynchronously.
        stateListener.a(answer());
    }

    /** Asks the store for the details of the items. */
    public void a(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        detailsListener.a(answer(), new ArrayList<SkuDetails>());
    }

    /** Launches the purchase; its outcome goes to the PurchasesUpdatedListener. */
    public int a(Activity activity, BillingFlowParams params) {
        int answer = answer();
        // The listener hears before the response code is returned.
        listener.a(answer, paid ? Collections.singletonList(new Purchase()) : null);
        return answer;
    }
}
