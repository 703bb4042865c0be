package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy-intent request replacing a SKU: asks the stand-in store. */
public class g0 implements Callable<Bundle> {
    private final d_2 client;
    private final j item;

    public g0(d_2 client, f_2 params, j item) {
        this.client = client;
        this.item = item;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(item);
    }
}
