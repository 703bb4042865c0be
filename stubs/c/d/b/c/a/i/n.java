// Stand-in for Play Core's TaskCompletionSource: the side that completes task `a`.
package c.d.b.c.a.i;

public class n<T> {
    public final r<T> a = new r<>();

    public void setResult(T value) {
        a.complete(value, null);
        a.d();
    }

    public void setException(Exception e) {
        a.complete(null, e);
        a.d();
    }
}
