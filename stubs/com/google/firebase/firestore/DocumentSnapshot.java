// Stand-in for Firestore's DocumentSnapshot: one document's fields; a missing field or one of another type reads as null.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) { this.data = data; }

    public String getString(String field) {
        Object v = data.get(field);
        // Real Firestore throws on a field of another type.
        return v instanceof String ? (String) v : null;
    }

    public Long getLong(String field) {
        Object v = data.get(field);
        return v instanceof Number ? ((Number) v).longValue() : null;
    }
}
