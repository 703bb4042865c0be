// Stand-in for Play Billing's purchases query: the purchases the stand-in store holds.
package c.a.a.a;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class m implements Callable<h.a_2> {
    private final d_2 client;

    /**
     * skuType is ignored, whereas Play Billing returns only purchases of that type.
     */
    public m(d_2 client, String skuType) {
        this.client = client;
    }

    @Override
    public h.a_2 call() throws JSONException {
        List<h> purchases = new ArrayList<>();
        for (Object json : d_2.store(client.e).getAll().values()) {
            purchases.add(new h((String) json));
        }
        return new h.a_2(t.k, purchases);
    }
}
