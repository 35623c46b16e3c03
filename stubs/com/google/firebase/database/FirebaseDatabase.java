/*
 * Stand-in for the Firebase Realtime Database, which is not served here: one in-memory JSON tree,
 * loaded at first use from the file that the system property "firebase.database.file" names (empty
 * without it). Listeners get the value under their path on the main thread when they are added, and
 * again after each write under that path or above it. Its callers and listeners are all on the main
 * thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    static FirebaseDatabase instance;

    private final Map<String, Object> root;
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    private FirebaseDatabase(String file) {
        Map<String, Object> tree = new LinkedHashMap<>();
        if (file != null) {
            try {
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                tree = (Map<String, Object>) plain(new JSONObject(json));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read the database file " + file, e);
            }
        }
        root = tree;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.database.file"));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** JSON objects become ordered maps, arrays lists; other values stay as they are. */
    private static Object plain(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            // Keys keep their file order, so getChildren follows it, whereas Firebase gives
            // children sorted by key.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    private static List<String> keys(String path) {
        return path.isEmpty() ? new ArrayList<String>() : Arrays.asList(path.split("/"));
    }

    Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void write(String path, Object value) {
        List<String> keys = keys(path);
        Map<String, Object> node = root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            if (!(node.get(key) instanceof Map)) {
                node.put(key, new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(key);
        }
        // The value is stored as given, not serialized, so a later snapshot returns the same
        // object, where Firebase stores a map of its properties; null stays as a key whose value
        // is null, so the parent's getChildren still yields it, where Firebase removes the node.
        node.put(keys.get(keys.size() - 1), value);
        // Every listener at, above or below the path hears again even when its value is unchanged,
        // while Firebase fires only on a change.
        for (Map.Entry<String, ValueEventListener> listener : new ArrayList<>(listeners)) {
            String heard = listener.getKey();
            if (heard.isEmpty() || path.equals(heard) || path.startsWith(heard + "/") || heard.startsWith(path + "/")) {
                deliver(heard, listener.getValue());
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        deliver(path, listener);
    }

    private void deliver(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read(path)));
            }
        });
    }
}
