// Stand-in for Play Billing's BillingFlowParams: the fields the caller's inlined builder sets.
package c.a.a.a;

import java.util.ArrayList;

public class f_2 {
    public boolean a, h;
    public String b, c, d, e;
    public int f;
    public ArrayList<j> g;
}
