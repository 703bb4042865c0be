// Stand-in for Firebase Firestore (com.google.firebase.firestore.FirebaseFirestore): the entry point; its
// collections are read from the local JSON document store named by the system property "firestore.documents".
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public Query collection(String collectionPath) {
        return new Query(collectionPath, new java.util.LinkedHashMap<>());
    }
}
