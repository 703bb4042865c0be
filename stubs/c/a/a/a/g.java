package c.a.a.a;

/** Stand-in for Play Billing's BillingResult: response code a (0 = OK) and debug message b. */
public class g {
    public int a;
    public String b;
}
