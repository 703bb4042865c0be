// Stand-in for Play Billing's PurchasesUpdatedListener: receives each purchase update (a).
package c.a.a.a;

import java.util.List;

public interface i {
    void a(g result, List<h> purchases);
}
