package c.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token to acknowledge. */
public class a_2 {
    public String a;
}
