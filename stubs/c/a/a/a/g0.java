// Stand-in for Play Billing's buy-intent request replacing a SKU: asks the stand-in store.
package c.a.a.a;

public class g0 extends l {
    public g0(d_2 client, f_2 params, j item) {
        super(client, item, null);
    }
}
