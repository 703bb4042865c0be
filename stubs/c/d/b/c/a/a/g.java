// Stand-in for Play Core's update module: provides the one update manager of the app.
package c.d.b.c.a.a;

import android.content.Context;

public class g {
    private final Context context;
    private b_2 manager;

    public g(Context context) { this.context = context; }

    public synchronized b_2 a() {
        if (manager == null) {
            manager = new b_2(context);
        }
        return manager;
    }
}
