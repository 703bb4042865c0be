// Stand-in for Play Billing's Purchase: the parsed purchase JSON c and its token a().
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class h {
    public JSONObject c;

    public h(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public String a() {
        return c.optString("purchaseToken", null);
    }

    /** Stand-in for Purchase.PurchasesResult: the purchase list a (null on failure). */
    public static class a_2 {
        public List<h> a;

        /**
         * The result is dropped, unlike Play Billing's PurchasesResult, which keeps it.
         */
        public a_2(g result, List<h> purchases) {
            a = purchases;
        }
    }
}
