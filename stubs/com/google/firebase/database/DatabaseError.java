/*
 * Stand-in for Firebase's DatabaseError (see FirebaseDatabase). The in-memory tree never fails, so
 * none is ever made.
 */
package com.google.firebase.database;

/**
 * Has no code or message here, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
}
