// Stand-in for Play Billing's BillingClientStateListener.
package c.a.a.a;

public interface e_2 {
    void onBillingSetupFinished(g result);

    void onBillingServiceDisconnected();
}
