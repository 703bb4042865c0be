// Stand-in for Play Core's AppUpdateOptions.
package c.d.b.c.a.a;

public class c_2 {
    final int type;

    private c_2(int type) { this.type = type; }

    public static c_2 a(int updateType) { return new c_2(updateType); }
}
