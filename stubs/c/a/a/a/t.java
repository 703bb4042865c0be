// Stand-in for Play Billing's constant BillingResults: only k (OK) has code 0.
package c.a.a.a;

public class t {
    public static final g c = r(3, "Billing service unavailable on device."),
            d = r(5, "Client is already in the process of connecting to billing service."),
            f = r(5, "Invalid purchase token or SKU type."),
            g = r(-2, "Client does not support extra params."),
            h = r(-2, "Client does not support offer_id_token."),
            j = r(6, "An internal error occurred."),
            k = r(0, ""),
            l = r(-1, "Service connection is disconnected."),
            m = r(-3, "Timeout communicating with service."),
            n = r(-2, "Client does not support subscriptions."),
            o = r(-2, "Client does not support subscriptions update."),
            p = r(-2, "Client does not support multi-item purchases.");

    private static g r(int code, String message) {
        g result = new g();
        result.a = code;
        result.b = message;
        return result;
    }
}
