// Stand-in for Firestore's FirebaseFirestore: the entry point; collections are read from the local JSON document store.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public Query collection(String collectionPath) {
        return new Query(collectionPath, new java.util.LinkedHashMap<>());
    }
}
