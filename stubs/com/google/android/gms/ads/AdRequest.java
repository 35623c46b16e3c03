/*
 * Stand-in for AdMob's AdRequest (AdMob is not served here; no ad ever loads).
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
