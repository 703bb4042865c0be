// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package c.a.a.a;

public interface b_2 {
    void a(g result);
}
