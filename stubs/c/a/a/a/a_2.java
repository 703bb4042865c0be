// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token (a) to acknowledge.
package c.a.a.a;

public class a_2 {
    public String a;
}
