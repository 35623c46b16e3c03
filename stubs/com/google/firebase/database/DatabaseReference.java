/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path in the in-memory tree.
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
        // Paths are not checked here, whereas Firebase rejects keys holding '.', '#', '$', '[' or
        // ']'.
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    /** The whole tree is in memory already, so there is nothing to do. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Adds a listener for the value under this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Sets the value under this path. */
    public void setValue(Object value) {
        database.write(path, value);
    }
}
