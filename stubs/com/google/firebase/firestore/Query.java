// Stand-in for Firestore's Query: equality filters over one collection of the local JSON document store.
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The file at STORE_PROPERTY holds {"<collection>": [{field: value, ...}, ...]}; get() fails unless it is readable, non-empty JSON. */
public class Query {
    public static final String STORE_PROPERTY = "firestore.documents";
    private final String collection;
    private final Map<String, Object> filters;

    Query(String collection, Map<String, Object> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> f = new LinkedHashMap<>(filters);
        f.put(field, value);
        return new Query(collection, f);
    }

    public Task<QuerySnapshot> get() {
        try {
            String path = System.getProperty(STORE_PROPERTY);
            if (path == null || path.isEmpty()) {
                throw new Exception("No document store: set -D" + STORE_PROPERTY);
            }
            File file = new File(path);
            if (!file.isFile()) {
                throw new Exception("Document store not found: " + path);
            }
            // The file is read on the calling thread on each call, while Firestore's get() returns
            // before it reads anything.
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                throw new Exception("Document store is empty: " + path);
            }
            JSONArray docs = new JSONObject(text).optJSONArray(collection);
            List<DocumentSnapshot> found = new ArrayList<>();
            for (int i = 0; docs != null && i < docs.length(); i++) {
                JSONObject doc = docs.getJSONObject(i);
                Map<String, Object> data = new HashMap<>();
                for (Iterator<String> keys = doc.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    data.put(k, doc.isNull(k) ? null : doc.get(k));
                }
                if (matches(data)) {
                    found.add(new DocumentSnapshot(data));
                }
            }
            return new Task<>(new QuerySnapshot(found), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> f : filters.entrySet()) {
            Object v = data.get(f.getKey()), want = f.getValue();
            // A null filter value matches no document here, while Firestore matches documents
            // whose field is null.
            boolean eq = v instanceof Number && want instanceof Number
                    ? ((Number) v).doubleValue() == ((Number) want).doubleValue()
                    : v != null && v.equals(want);
            if (!eq) {
                return false;
            }
        }
        return true;
    }
}
