/*
 * Stand-in for AdMob's AdRequest (AdMob is not served here; no ad ever loads). Members carry the
 * names their callers use.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
