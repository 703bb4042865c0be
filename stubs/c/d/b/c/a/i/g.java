// Stand-in for Play Core's task listener wrapper: runs a completion listener on its executor.
package c.d.b.c.a.i;

import java.util.concurrent.Executor;

public class g<T> {
    private final Executor executor;
    private final a_2<T> listener;

    public g(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(r<T> task) { executor.execute(() -> listener.a(task)); }
}
