package c.a.a.a;

/** Stand-in for an entry of Play Billing's SKU details request: the SKU id. */
public class v {
    public final String a;

    public v(String sku) {
        a = sku;
    }
}
