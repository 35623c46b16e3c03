/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path in the in-memory tree.
 * Its members carry the names its callers use.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    /** Keeps this path synced: the whole tree is in memory already, so there is nothing to do. */
    public void a(boolean keepSynced) {
    }

    /** Adds a listener for the value under this path. */
    public ValueEventListener a(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Sets the value under this path. */
    public void a(Object value) {
        database.write(path, value);
    }
}
