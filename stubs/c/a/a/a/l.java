// Stand-in for Play Billing's plain buy-intent request (base of f0, g0): asks the stand-in store.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class l implements Callable<Bundle> {
    private final d_2 client;
    private final j item;

    public l(d_2 client, j item, String itemType) {
        this.client = client;
        this.item = item;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(item);
    }
}
