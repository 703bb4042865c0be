// Stand-in for Play Core's static helpers that the inlined callers use.
package c.d.b.a.g.h;

import c.d.b.c.a.i.n;
import c.d.b.c.a.i.r;

public class s1 {
    // The shared update component, built once by its first user.
    public static c.d.b.c.a.a.u b_4;

    public static void y0(Object required, Class<?> type) {
        if (required == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    // A task that failed with the given exception.
    public static r j(Exception e) {
        n<Object> source = new n<>();
        source.setException(e);
        return source.a;
    }
}
