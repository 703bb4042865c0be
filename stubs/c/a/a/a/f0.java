package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy-intent request with extra params: asks the stand-in store. */
public class f0 implements Callable<Bundle> {
    private final d_2 client;
    private final j item;

    public f0(d_2 client, int apiVersion, j item, String itemType, f_2 params, Bundle extraParams) {
        this.client = client;
        this.item = item;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(item);
    }
}
