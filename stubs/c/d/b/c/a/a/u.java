// Stand-in for Play Core's update component: `f.a()` gets the update manager.
package c.d.b.c.a.a;

public class u {
    public final g f;

    public u(g module) { f = module; }
}
