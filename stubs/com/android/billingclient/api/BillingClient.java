/*
 * Stand-in for Play Billing's BillingClient (Play Billing is not served here): it builds the client
 * stand-in b, which reaches no store.
 */
package com.android.billingclient.api;

import android.content.Context;

public class BillingClient {
    /** A builder for the client. */
    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** Sets the listener that hears the purchases. */
        public Builder a(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public b a() {
            // Builds even when no listener was set, unlike Play Billing's build(), which throws
            // without one.
            return new b(listener);
        }
    }
}
