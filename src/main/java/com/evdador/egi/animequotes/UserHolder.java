package com.evdador.egi.animequotes;

import com.google.firebase.auth.o;

/**
 * Process-wide static holders. Both are null until set and are lost when the process ends.
 */
public class UserHolder {
    public static o user;
    public static QuoteData profile;

    public static void setProfile(QuoteData profile) {
        UserHolder.profile = profile;
    }

    public static void setUser(o user) {
        UserHolder.user = user;
    }
}
