/*
 * Stand-in for Play Billing's BillingFlowParams (see b).
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    /** A builder for the parameters. */
    public static Builder i() {
        return new Builder();
    }

    public static class Builder {
        /** Sets the item. */
        public Builder a(String sku) {
            // The item is ignored here, while Play Billing's builder keeps it.
            return this;
        }

        /** Sets the item type. */
        public Builder b(String type) {
            return this;
        }

        /** Builds the parameters. */
        public BillingFlowParams a() {
            return new BillingFlowParams();
        }
    }
}
