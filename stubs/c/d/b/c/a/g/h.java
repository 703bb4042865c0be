// Stand-in for Play Core's review service, standing for the store: `a` is the connection to it.
package c.d.b.c.a.g;

import android.content.Context;
import android.util.Log;

public class h {
    public static final Logger c_4 = new Logger();
    public final Store a = new Store();
    public final String b;
    final Context context;

    public h(Context context) {
        this.context = context;
        b = context.getPackageName();
    }

    public static class Logger {
        public void b(int level, String format, Object[] args) {
            Log.println(level, "PlayCore", String.format(format, args));
        }
    }

    // The store's side: it serves each request on the main looper.
    public static class Store {
        public void a(f_2 request) { c.d.b.c.a.i.e_2.a.execute(request); }
    }
}
