// Stand-in for Play Billing's BillingResult: response code a (0 = OK) and debug message b.
package c.a.a.a;

public class g {
    public int a;
    public String b;
}
