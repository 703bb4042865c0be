package c.a.a.a;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener (called as a). */
public interface i {
    void a(g result, List<h> purchases);
}
