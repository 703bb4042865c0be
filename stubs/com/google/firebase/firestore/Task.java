// Stand-in for Firestore's Task (a gms Task): a finished result or failure, handed to listeners on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    public interface OnSuccessListener<T> { void onSuccess(T result); }

    public interface OnFailureListener { void onFailure(Exception e); }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception error;

    Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (error == null) {
            handler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (error != null) {
            handler.post(() -> listener.onFailure(error));
        }
        return this;
    }
}
