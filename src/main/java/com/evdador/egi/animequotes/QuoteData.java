/*
 * Holds one quote's text, author and series together with like, share and play counts and a
 * version number.
 */
package com.evdador.egi.animequotes;

public class QuoteData {
    public String quote;
    public String author;
    public String anime;
    public int likes;
    public int shares;
    public int plays;
    public int version;

    /**
     * Leaves the strings null and every counter, version included, at 0.
     */
    public QuoteData() {
    }

    public QuoteData(String q, String a, String ani) {
        quote = q;
        author = a;
        anime = ani;
        likes = 0;
        shares = 0;
        plays = 0;
        version = 1;
    }
}
