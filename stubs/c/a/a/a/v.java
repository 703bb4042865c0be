// Stand-in for Play Billing's SKU details request entry: the SKU id.
package c.a.a.a;

public class v {
    public final String a;

    public v(String sku) {
        a = sku;
    }
}
