// Stand-in for Play Core's review exception: the store is not available.
package c.d.b.c.a.g;

public class e_2 extends Exception {
    public e_2() { super("Play Store app is not available"); }
}
