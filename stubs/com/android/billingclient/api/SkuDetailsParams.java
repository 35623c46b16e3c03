/*
 * Stand-in for Play Billing's SkuDetailsParams (see b).
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    /** A builder for the parameters. */
    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        /** Sets the items. */
        public Builder a(List<String> skus) {
            // The items are ignored here, while Play Billing's builder keeps them for the query.
            return this;
        }

        /** Sets the item type. */
        public Builder a(String type) {
            return this;
        }

        /** Builds the parameters. */
        public SkuDetailsParams a() {
            return new SkuDetailsParams();
        }
    }
}
