// Stand-in for Play Billing's SkuDetails: original JSON a, parsed JSON b.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepts empty productId or type; Play Billing throws instead.
 */
public class j {
    public String a;
    public JSONObject b;

    public j(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
