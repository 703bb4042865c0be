// Stand-in for Play Billing's BillingClient: acknowledge a purchase (a) and isReady (b).
package c.a.a.a;

public abstract class c_2 {
    public abstract void a(a_2 params, b_2 listener);

    public abstract boolean b();
}
