/*
 * Stand-in for Play Billing's SkuDetails (see b): the stand-in knows no item details.
 */
package com.android.billingclient.api;

public class SkuDetails {
}
