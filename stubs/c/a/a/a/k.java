// Stand-in for Play Billing's SkuDetailsResponseListener.
package c.a.a.a;

import java.util.List;

public interface k {
    void onSkuDetailsResponse(g result, List<j> details);
}
