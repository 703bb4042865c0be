// Stand-in for Play Core's TaskExecutors: `a` runs work on the main looper.
package c.d.b.c.a.i;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor a = work -> new Handler(Looper.getMainLooper()).post(work);
}
