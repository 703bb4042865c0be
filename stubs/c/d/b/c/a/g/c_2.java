// Stand-in for Play Core's ReviewManager: the review service `a` and the Handler `b` its results arrive on.
package c.d.b.c.a.g;

import android.os.Handler;
import android.os.Looper;

public class c_2 {
    public final h a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(h service) { a = service; }
}
