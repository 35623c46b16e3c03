package com.evdador.egi.animequotes;

/**
 * Pairs a position with an on/off state. Both fields are package-visible and mutable.
 */
public class IndexedFlag {
    int index;
    boolean enabled;

    public IndexedFlag(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
