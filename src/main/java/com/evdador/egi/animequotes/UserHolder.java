/*
 * Static holders for a FirebaseUser and a QuoteData profile, readable anywhere in the process once
 * the setters store them.
 */
package com.evdador.egi.animequotes;

import com.google.firebase.auth.FirebaseUser;

public class UserHolder {
    public static FirebaseUser user;
    public static QuoteData profile;

    public static void setProfile(QuoteData profile) {
        UserHolder.profile = profile;
    }

    public static void setUser(FirebaseUser user) {
        UserHolder.user = user;
    }
}
