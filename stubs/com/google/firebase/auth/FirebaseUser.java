/*
 * Stand-in for Firebase Auth's signed-in user type (sign-in is not served here): empty.
 */
package com.google.firebase.auth;

/**
 * Empty here, unlike Firebase's FirebaseUser, which gives getUid and the profile.
 */
public class FirebaseUser {
}
