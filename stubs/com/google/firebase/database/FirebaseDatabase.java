// Stand-in for Firebase Realtime Database: an in-memory tree in this process that keeps what is written and calls back the listeners on its paths.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            // This process is its own server, so it is always connected.
            instance.root.put(".info", new LinkedHashMap<>(Map.of("connected", true)));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    /**
     * Only splits on "/" and drops empty segments, whereas Firebase also rejects segments
     * containing '.', '#', '$', '[' or ']'.
     */
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.append(out.length() == 0 ? "" : "/").append(part);
            }
        }
        return out.toString();
    }

    static String join(String parent, String child) {
        String c = normalize(child);
        return parent.isEmpty() ? c : c.isEmpty() ? parent : parent + "/" + c;
    }

    synchronized Object read(String path) {
        Object node = root;
        if (path.isEmpty()) {
            return copy(root);
        }
        for (String part : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return copy(node);
    }

    /** Writes every path of the map (null removes), then tells each listener whose value changed. */
    void write(Map<String, Object> values) {
        List<Runnable> calls = new ArrayList<>();
        synchronized (this) {
            Map<ValueEventListener, String> watched = new LinkedHashMap<>();
            Map<ValueEventListener, Object> before = new LinkedHashMap<>();
            for (Map.Entry<String, List<ValueEventListener>> e : listeners.entrySet()) {
                for (ValueEventListener l : e.getValue()) {
                    watched.put(l, e.getKey());
                    before.put(l, read(e.getKey()));
                }
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                put(e.getKey(), toStored(e.getValue()));
            }
            for (Map.Entry<ValueEventListener, String> e : watched.entrySet()) {
                Object now = read(e.getValue());
                if (!Objects.equals(before.get(e.getKey()), now)) {
                    DataSnapshot snapshot = new DataSnapshot(e.getValue(), now);
                    calls.add(() -> e.getKey().onDataChange(snapshot));
                }
            }
        }
        for (Runnable call : calls) {
            mainHandler.post(call);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(String path, Object value) {
        // An empty path splits to a single empty key, so a write at the root is stored under that
        // key here, rather than replacing the whole tree as Firebase does.
        String[] parts = path.split("/");
        Map<String, Object> node = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(parts[i], next);
            }
            parents.add(node);
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(parts[parts.length - 1]);
            // Like the server, a node left with no children is gone.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(parts[i]);
                node = parents.get(i);
            }
        } else {
            node.put(parts[parts.length - 1], value);
        }
    }

    synchronized void addListener(String path, ValueEventListener listener, boolean single) {
        DataSnapshot snapshot = new DataSnapshot(path, read(path));
        if (!single) {
            listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
        }
        mainHandler.post(() -> {
            if (single || isListening(path, listener)) {
                listener.onDataChange(snapshot);
            }
        });
    }

    private synchronized boolean isListening(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        return list != null && list.contains(listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Stores numbers as Long or Double and maps as copies, the way the server keeps them. */
    @SuppressWarnings("unchecked")
    private static Object toStored(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Object v = toStored(e.getValue());
                if (v != null) {
                    out.put(e.getKey(), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        // Lists and plain Java objects end here, whereas Firebase would store a list as a map
        // keyed by index and an object by its properties.
        throw new DatabaseException("Value of type " + value.getClass().getName() + " is not stored by this stand-in");
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        return node;
    }
}
