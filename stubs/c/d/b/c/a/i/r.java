// Stand-in for Play Core's Task: a result or failure that listeners receive once it is complete.
package c.d.b.c.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<T> {
    public interface OnSuccess<T> { void a(T result); }

    // The listener queue: wrappers waiting until the task is complete.
    public static class Queue {
        final List<g> waiting = new ArrayList<>();
        public synchronized void a(g listener) { waiting.add(listener); }
    }

    public final Queue b = new Queue();
    private boolean done;
    private T result;
    private Exception failure;

    synchronized void complete(T value, Exception e) {
        if (done) {
            throw new IllegalStateException("Task is already complete");
        }
        done = true;
        result = value;
        failure = e;
    }

    // addOnSuccessListener
    public r<T> b(Executor executor, OnSuccess<? super T> listener) {
        b.a(new g<T>(executor, task -> {
            if (task.f()) {
                listener.a(task.e());
            }
        }));
        d();
        return this;
    }

    // Hands the task to every waiting listener once it is complete.
    @SuppressWarnings("unchecked")
    public void d() {
        List<g> ready;
        synchronized (this) {
            if (!done) {
                return;
            }
            synchronized (b) {
                ready = new ArrayList<>(b.waiting);
                b.waiting.clear();
            }
        }
        for (g w : ready) {
            w.a(this);
        }
    }

    public synchronized T e() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            throw new RuntimeException(failure);
        }
        return result;
    }

    public synchronized boolean f() { return done && failure == null; }
}
