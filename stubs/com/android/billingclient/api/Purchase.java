/*
 * Stand-in for Play Billing's Purchase (see b): only a test's paid answer makes one.
 */
package com.android.billingclient.api;

/**
 * Has no getters here, unlike Play Billing's Purchase, which carries the purchase token.
 */
public class Purchase {
}
