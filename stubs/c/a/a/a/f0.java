// Stand-in for Play Billing's buy-intent request with extra params: asks the stand-in store.
package c.a.a.a;

import android.os.Bundle;

public class f0 extends l {
    public f0(d_2 client, int apiVersion, j item, String itemType, f_2 params, Bundle extraParams) {
        super(client, item, null);
    }
}
