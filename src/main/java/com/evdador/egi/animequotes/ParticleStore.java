/*
 * Keeps app-wide static state: the particleOptions list filled by initParticles, a billingClient
 * field, and adsRemoved, which ArchiveFragment reads before showing an interstitial.
 */
package com.evdador.egi.animequotes;

import java.util.ArrayList;

public class ParticleStore {
    public static ArrayList<IndexedFlag> particleOptions = new ArrayList<>();
    public static com.android.billingclient.api.b billingClient;

    public static boolean adsRemoved;

    /**
     * Appends 13 options, each flagged true, without clearing first, so a second call duplicates
     * them; the order here sets each drawable's index in particleOptions.
     */
    public static void initParticles() {
        particleOptions.add(new IndexedFlag(R.drawable.p_blue, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_red, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_pink, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_violet, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_orange, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_green, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_yellow, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_black, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_white, true));

        particleOptions.add(new IndexedFlag(R.drawable.p_flower, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_flower1, true));

        particleOptions.add(new IndexedFlag(R.drawable.p_moon, true));
        particleOptions.add(new IndexedFlag(R.drawable.p_star, true));
    }
}
