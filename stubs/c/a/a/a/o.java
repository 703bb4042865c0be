// Stand-in for Play Billing's SKU details query: ids "<package>_..." only, sent to the listener on the main thread.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class o implements Callable<Void> {
    private final d_2 client;
    private final String type;
    private final ArrayList<v> skus;
    private final k listener;

    public o(d_2 client, String type, ArrayList<v> skus, k listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        List<j> details = new ArrayList<>();
        for (v sku : skus) {
            if (sku.a.startsWith(client.e.getPackageName() + "_")) {
                // These details carry only productId and type, unlike Play Billing's, which
                // include price and title.
                details.add(new j(new JSONObject().put("productId", sku.a).put("type", type).toString()));
            }
        }
        client.main.post(() -> listener.onSkuDetailsResponse(t.k, details));
        return null;
    }
}
