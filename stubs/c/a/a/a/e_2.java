package c.a.a.a;

/** Stand-in for Play Billing's BillingClientStateListener. */
public interface e_2 {
    void onBillingSetupFinished(g result);

    void onBillingServiceDisconnected();
}
