// Stand-in for Play Core's OnCompleteListener.
package c.d.b.c.a.i;

public interface a_2<T> { void a(r<T> task); }
