/*
 * Serializable holder for a themed quote set: the constructor stores the category and title and
 * turns the quote list into an array, which getQuotes returns as is.
 */
package com.evdador.egi.animequotes;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class QuoteSet implements Serializable {
    private Theme category;
    private String title;
    private String[] quotes;

    public QuoteSet(Theme category, String title, ArrayList<String> quotes) {
        this.category = category;
        this.title = title;
        this.quotes = quotes.toArray(new String[quotes.size()]);
        Log.w("npe", this.quotes[0]);
        Log.w("npe", this.quotes[10]);
    }

    public String[] getQuotes() {
        return quotes;
    }

    public Theme getCategory() {
        return category;
    }
}
